/*
 * One Runnable is posted on the main Handler and reposts itself after each page turn.
 * startAutoScroll and stopAutoScroll start and end that chain, and detaching the view stops it
 * too.
 */
package util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that moves to the next page (wrapping to the first) every interval while auto
 * scroll is on.
 */
public class AutoScrollViewPager extends ViewPager {

    /**
     * The default interval is one second.
     */
    private long interval = 1000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            // With zero or one page nothing moves, but the task keeps rescheduling itself.
            if (adapter != null && adapter.getCount() > 1) {
                // This wraps to the first page. For example, with 3 pages, page 2 moves to page 0.
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
            }
            // Reposting with the current interval keeps the loop going until callbacks are
            // removed.
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param interval time between two pages, in milliseconds
     */
    public void setInterval(long interval) {
        // The new value applies from the next reposting. A task already queued keeps its old
        // delay.
        this.interval = interval;
    }

    public void startAutoScroll() {
        // Removing first means a repeated start does not run two chains at once.
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, interval);
    }

    public void stopAutoScroll() {
        handler.removeCallbacks(scrollTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        // This ends the loop so the Handler stops posting for a view that is gone.
        stopAutoScroll();
        super.onDetachedFromWindow();
    }
}
