/*
 * Animator listener that drives the overlay's wipeLayout from the animator's value.
 */
package com.kk.midelor.swipesearch.view;

import android.animation.ValueAnimator;

/** Fades the overlay's content in and slides it down into place. */
final class ShowAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final DrawerSearchView owner;

    ShowAnimatorListener(DrawerSearchView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The value must be a Float running from 0 to 1. At height 800, value 0 gives alpha 0 and
        // -100 px, 0.5 gives -50 px, and 1 gives 0 px.
        float shown = (Float) animation.getAnimatedValue();
        owner.wipeLayout.setAlpha(shown);
        owner.wipeLayout.setTranslationY((shown - 1f) * owner.getHeight() / 8f);
    }
}
