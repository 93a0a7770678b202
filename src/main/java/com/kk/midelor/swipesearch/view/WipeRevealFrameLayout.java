/*
 * Hides the layout either by fading it out while sliding it up a quarter of its height, or at
 * once, and then runs a callback.
 */
package com.kk.midelor.swipesearch.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The overlay's content, which wipes up and away when the overlay hides. */
public class WipeRevealFrameLayout extends FrameLayout {
    public WipeRevealFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Wipes the content away (over 300 ms when animated), then runs onEnd. */
    public void hideLayout(boolean animate, Runnable onEnd) {
        // Stops any fade already running so two animations don't compete.
        animate().cancel();
        if (animate) {
            // A 400 px tall view ends at translationY -100 and alpha 0.
            animate().alpha(0f).translationY(-getHeight() / 4f).setDuration(300).withEndAction(onEnd);
        } else {
            // The instant path changes only alpha and leaves translationY as it was.
            setAlpha(0f);
            onEnd.run();
        }
    }
}
