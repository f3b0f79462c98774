package steering.adapter;

import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * Holds the wheel's items; a subclass draws each one.
 *
 * @param <T> the type of the item list
 */
public abstract class WheelArrayAdapter<T extends List<?>> {

    private final T items;

    public WheelArrayAdapter(T items) {
        this.items = items;
    }

    public int getCount() {
        return items.size();
    }

    /**
     * The drawable shown on the wheel for the item at this position.
     */
    public abstract Drawable getDrawable(int position);
}
