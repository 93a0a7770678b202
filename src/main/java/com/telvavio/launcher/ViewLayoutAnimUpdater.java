/*
 * On every animation frame, asks the owning AnimatedLayout to lay itself out again, so its layout
 * is recomputed while the animator runs.
 */
package com.telvavio.launcher;

import android.animation.ValueAnimator;

final class ViewLayoutAnimUpdater implements ValueAnimator.AnimatorUpdateListener {
    final AnimatedLayout owner;

    ViewLayoutAnimUpdater(AnimatedLayout layout) {
        owner = layout;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        owner.requestLayout();
    }
}
