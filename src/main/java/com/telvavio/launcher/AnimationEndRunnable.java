/*
 * Animator listener that runs onEnd, if given, when the animator ends; an Animator also ends after
 * cancel(), so onEnd runs in either case.
 */
package com.telvavio.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** Runs a step when a folder icon's preview animation ends. */
final class AnimationEndRunnable extends AnimatorListenerAdapter {
    final FolderIcon icon;
    private final Runnable onEnd;

    AnimationEndRunnable(FolderIcon icon, Runnable onEnd) {
        this.icon = icon;
        this.onEnd = onEnd;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (onEnd != null) {
            onEnd.run();
        }
    }
}
