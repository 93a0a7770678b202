/*
 * Two static toggles that either animate a view's scale or alpha over 150 ms or set it at once.
 * Highlighted views grow to 110% and faded ones drop to 40% opacity; turning a flag off restores
 * 1.
 */
package com.midelor;

import android.view.View;

/** Highlights the apps of the section being fast-scrolled to and fades the others. */
public final class ViewAnimations {
    private ViewAnimations() {
    }

    public static void setHighlighted(View view, boolean highlighted, boolean animate) {
        float scale = highlighted ? 1.1f : 1f;
        if (animate) {
            // The property animation starts by itself on the next frame, and a new call on the
            // same view replaces the one still running.
            view.animate().scaleX(scale).scaleY(scale).setDuration(150);
        } else {
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
    }

    public static void setFaded(View view, boolean faded, boolean animate) {
        float alpha = faded ? 0.4f : 1f;
        if (animate) {
            view.animate().alpha(alpha).setDuration(150);
        } else {
            view.setAlpha(alpha);
        }
    }
}
