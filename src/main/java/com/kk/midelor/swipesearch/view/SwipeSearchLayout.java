/*
 * Watches vertical drags over the layout's children and, when one goes far enough downward, fires
 * a one-time open callback and takes over the gesture. Intercepting and touch handling both run
 * the same check, and the opened flag blocks repeats until reset() is called.
 */
package com.kk.midelor.swipesearch.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/** Holds a list; pulling it down by 64 dp or more opens the search, once until reset(). */
public class SwipeSearchLayout extends FrameLayout {
    private SearchOpenListener listener;
    private float downY;
    /**
     * Set by the first pull that qualifies; only reset() clears it.
     */
    private boolean opened;

    public SwipeSearchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSearchOpenListener(SearchOpenListener listener) {
        this.listener = listener;
    }

    /** Ready for the next pull. */
    public void reset() {
        opened = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning true once the pull fires takes the rest of the gesture from the child list.
        return isPull(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        isPull(event);
        // Always true, so later MOVE events keep arriving here.
        return true;
    }

    private boolean isPull(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Each gesture measures from its own down point.
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && isEnabled() && !opened
                && event.getY() - downY >= 64 * getResources().getDisplayMetrics().density) {
            // Reached only on a MOVE at least 64 dp below the down point (128 px at density 2)
            // while the layout is enabled and the search is not yet opened; upward drags never
            // qualify.
            opened = true;
            if (listener != null) {
                listener.onSearchOpen();
            }
            return true;
        }
        return false;
    }
}
