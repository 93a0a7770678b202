/*
 * Wraps a caller's animator listener, keeping ThreeItemPreviewDrawer's animating flag true from
 * start to end of an animation and passing both events on to that listener.
 */
package com.telvavio.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class ThreeItemAnimatorListener extends AnimatorListenerAdapter {
    final ThreeItemPreviewDrawer owner;
    private final AnimatorListenerAdapter delegate;

    ThreeItemAnimatorListener(ThreeItemPreviewDrawer owner, AnimatorListenerAdapter delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        // Raised before the caller hears about the start. Because ValueAnimator calls
        // onAnimationEnd after a cancel too, the flag cannot stay raised.
        this.owner.animating = true;
        this.delegate.onAnimationStart(animation);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.owner.animating = false;
        this.delegate.onAnimationEnd(animation);
    }
}
