/*
 * One reusable ValueAnimator per outline slot writes into the CellLayout's outlineAlphas at that
 * index and redraws the slot's rect. The caller must set the tag to the outline Bitmap before
 * animateIn, because the updater cancels the fade while the tag is null. The end listener clears
 * the tag once a fade ends at zero alpha.
 */
package com.midelor;

import android.animation.ValueAnimator;

import com.telvavio.launcher.CellLayout;

/**
 * Fades one drag outline of a CellLayout in or out. Its tag is the outline's picture until the
 * outline has faded out.
 */
public final class OutlineFade {
    private static final int FADE_MS = 300;
    private final CellLayout layout;
    private final int index;
    private final ValueAnimator animator = new ValueAnimator();
    private Object tag;

    public OutlineFade(CellLayout layout, int index) {
        this.layout = layout;
        this.index = index;
        animator.setDuration(FADE_MS);
        // The updater and the end listener both hold this object, so they read and clear its tag.
        animator.addUpdateListener(new OutlineFadeUpdater(layout, this, index));
        animator.addListener(new OutlineFadeEndListener(layout, this));
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    void clearTag() {
        tag = null;
    }

    public void animateIn() {
        fadeTo(1f);
    }

    public void animateOut() {
        fadeTo(0f);
    }

    /** From the outline's alpha now, so a fade that is cut short turns back smoothly. */
    private void fadeTo(float alpha) {
        // Cancelling first stops a running fade before its start and end values are replaced.
        animator.cancel();
        animator.setFloatValues(layout.outlineAlphas[index], alpha);
        animator.start();
    }
}
