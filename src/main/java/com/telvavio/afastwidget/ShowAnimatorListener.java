/*
 * Animator listener for the clean toast's fade-in whose only work at the end is detaching itself,
 * so a reused animator stops calling it.
 */
package com.telvavio.afastwidget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** The clean toast has faded in: it stays until its handler hides it. */
final class ShowAnimatorListener extends AnimatorListenerAdapter {
    final CleanToastView view;

    ShowAnimatorListener(CleanToastView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        animation.removeListener(this);
    }
}
