/*
 * Once an exit animation ends, detaches the view from the launcher's overlay container if there is
 * one, then notifies the launcher. Start, repeat and cancel do nothing.
 */
package com.telvavio.launcher;

import android.animation.Animator;
import android.view.View;

final class ViewRemoveAnimListener implements Animator.AnimatorListener {
    final Launcher launcher;
    private final View view;

    ViewRemoveAnimListener(Launcher launcher, View view) {
        this.launcher = launcher;
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (launcher.overlayContainer != null) {
            launcher.overlayContainer.removeView(view);
        }
        // This runs even when there is no overlay container, so the launcher is notified in both
        // cases.
        Launcher.onViewRemoved(launcher);
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }
}
