/*
 * Listener for the boosted icon's view animation: when it ends, widget.hideAndReset runs, and
 * start and repeat do nothing.
 */
package com.telvavio.afastwidget;

import android.view.animation.Animation;

/** The boosted icon has floated away: the widget is ready for the next boost. */
final class IconAnimationListener implements Animation.AnimationListener {
    final CleanupWidget widget;

    IconAnimationListener(CleanupWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        widget.hideAndReset();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
