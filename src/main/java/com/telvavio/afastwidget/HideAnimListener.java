/*
 * View-animation listener for the clean toast's fade-out that takes the view out of its window
 * when the animation ends; start and repeat are ignored.
 */
package com.telvavio.afastwidget;

import android.view.animation.Animation;

/** Before API 17: the clean toast has faded out, so it leaves the window. */
final class HideAnimListener implements Animation.AnimationListener {
    final CleanToastView view;

    HideAnimListener(CleanToastView view) {
        this.view = view;
    }

    public final void onAnimationStart(Animation animation) {
    }

    public final void onAnimationEnd(Animation animation) {
        view.removeFromWindow();
    }

    public final void onAnimationRepeat(Animation animation) {
    }
}
