/*
 * Fade-in listener for the clean toast whose callbacks are all empty, so no event of the animation
 * triggers any action.
 */
package com.telvavio.afastwidget;

import android.view.animation.Animation;

/** Before API 17: the clean toast has faded in; its handler hides it later. */
final class ShowAnimListener implements Animation.AnimationListener {
    final CleanToastView view;

    ShowAnimListener(CleanToastView view) {
        this.view = view;
    }

    public final void onAnimationStart(Animation animation) {
    }

    public final void onAnimationEnd(Animation animation) {
    }

    public final void onAnimationRepeat(Animation animation) {
    }
}
