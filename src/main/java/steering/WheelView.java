/*
 * setAdapter copies each item's drawable into an array. The single angle field then drives both
 * onDraw's placement and topPosition's choice of the top item. Touch handling turns the angle
 * during a drag, snaps it to a whole step on release, and calls the listener only when the top
 * item differs from the last one recorded.
 */
package steering;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import steering.adapter.WheelArrayAdapter;

/**
 * A wheel of items, placed clockwise from the top, that turns with a drag. When a drag ends the
 * wheel settles on the nearest item, and the item that came to the top is reported. Touches in the
 * centre are left to the views beneath.
 */
public class WheelView extends View {

    public interface OnWheelItemSelectListener {
        void onWheelItemSelected(WheelView parent, Drawable itemDrawable, int position);
    }

    /**
     * The adapter is read only in setAdapter and as the gate that lets touches start.
     */
    private WheelArrayAdapter<?> adapter;
    /**
     * The array starts empty, so before setAdapter nothing is drawn and touches are declined.
     */
    private Drawable[] drawables = new Drawable[0];
    private OnWheelItemSelectListener listener;
    /**
     * The turn in degrees. Drags keep it within -360 to 360, but setAngle stores any value.
     */
    private float angle;
    /**
     * The finger's atan2 angle from the previous event, in the range -180 to 180.
     */
    private float lastTouchAngle;
    /**
     * The last top item recorded. It lets a drag report only a change of item.
     */
    private int selectedPosition;

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(WheelArrayAdapter<?> adapter) {
        this.adapter = adapter;
        // The adapter must not be null. Drawables are fetched once, so later changes to its list
        // are not seen until setAdapter runs again.
        drawables = new Drawable[adapter.getCount()];
        for (int i = 0; i < drawables.length; i++) {
            drawables[i] = adapter.getDrawable(i);
        }
        // The selection is reset silently; the listener is not called here.
        selectedPosition = topPosition();
        invalidate();
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectListener listener) {
        this.listener = listener;
    }

    /**
     * @return the wheel's turn in degrees, clockwise
     */
    public float getAngle() {
        return angle;
    }

    /**
     * setAngle neither snaps nor notifies the listener.
     */
    public void setAngle(float angle) {
        this.angle = angle;
        selectedPosition = topPosition();
        invalidate();
    }

    private float step() {
        // Math.max avoids dividing by zero on an empty wheel. For example, 8 items give 45 degrees
        // per step.
        return 360f / Math.max(1, drawables.length);
    }

    /**
     * The item at the top: item i sits at angle + i * step clockwise from the top.
     */
    private int topPosition() {
        if (drawables.length == 0) {
            return 0;
        }
        // Example: 8 items, angle 100. The expression gives round(-2.22) = -2, which wraps to item
        // 6. That item sits at 100 + 270 = 370, which is 10 degrees from the top.
        int steps = Math.round(-angle / step());
        // Java's % can return a negative number, so adding the length and taking % again keeps the
        // result between 0 and length - 1.
        return ((steps % drawables.length) + drawables.length) % drawables.length;
    }

    private float touchAngle(MotionEvent event) {
        // Screen y grows downward, so increasing atan2 angles run clockwise, matching the
        // direction of the items.
        return (float) Math.toDegrees(Math.atan2(event.getY() - getHeight() / 2f, event.getX() - getWidth() / 2f));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float radius = Math.min(getWidth(), getHeight()) / 2f;
                double fromCentre = Math.hypot(event.getX() - getWidth() / 2f, event.getY() - getHeight() / 2f);
                // Declining touches in the inner 35% of the radius, or when there is no adapter,
                // lets those touches reach the views beneath.
                if (fromCentre < radius * 0.35f || adapter == null) {
                    return false;
                }
                lastTouchAngle = touchAngle(event);
                // This stops a scrolling parent from taking over the drag partway through.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float now = touchAngle(event);
                float delta = now - lastTouchAngle;
                // This corrects a move across the ±180 seam. For example, going from 170 to -170
                // gives a raw -340, which becomes +20.
                if (delta > 180) {
                    delta -= 360;
                } else if (delta < -180) {
                    delta += 360;
                }
                // The result stays within -360 to 360, and its sign follows the turn.
                angle = (angle + delta) % 360;
                lastTouchAngle = now;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The angle snaps to the nearest step. For example, with 8 items an angle of 100
                // becomes round(2.22) * 45 = 90.
                angle = Math.round(angle / step()) * step() % 360;
                invalidate();
                int top = topPosition();
                // Dragging back to the item already on top reports nothing. With no items, top and
                // selectedPosition are both 0, so the empty array is never indexed.
                if (top != selectedPosition) {
                    selectedPosition = top;
                    if (listener != null) {
                        listener.onWheelItemSelected(this, drawables[top], top);
                    }
                }
                return true;
        }
        // Other actions, such as a second pointer, fall back to View's default handling.
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        // Item centres lie on a circle at 75% of the radius. Each item is a square 40% of the
        // radius wide.
        float ring = radius * 0.75f;
        int half = (int) (radius * 0.2f);
        for (int i = 0; i < drawables.length; i++) {
            // Subtracting 90 moves 0 degrees from the right to the top, and i * step places the
            // items clockwise.
            double a = Math.toRadians(angle + i * step() - 90);
            int x = (int) (cx + ring * Math.cos(a));
            int y = (int) (cy + ring * Math.sin(a));
            drawables[i].setBounds(x - half, y - half, x + half, y + half);
            drawables[i].draw(canvas);
        }
    }
}
