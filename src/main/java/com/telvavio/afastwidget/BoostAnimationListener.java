/*
 * Animation callback for the boost press in which only the end does anything: clearAnimation drops
 * the finished animation from owner.widget.contentView, so the view is drawn without its transform
 * even when fill-after was set.
 */
package com.telvavio.afastwidget;

import android.view.animation.Animation;

/** The press of the boost widget is over: its content stands as before. */
final class BoostAnimationListener implements Animation.AnimationListener {
    final StartAnimationRunnable owner;

    BoostAnimationListener(StartAnimationRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.widget.contentView.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
