/*
 * Animator listener that finishes the clean toast's fade-out.
 */
package com.telvavio.afastwidget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** The clean toast has faded out: it leaves the window. */
final class HideAnimatorListener extends AnimatorListenerAdapter {
    final CleanToastView view;

    HideAnimatorListener(CleanToastView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Detached first so that a reused animator does not remove the view again when it ends
        // later.
        animation.removeListener(this);
        view.removeFromWindow();
    }
}
