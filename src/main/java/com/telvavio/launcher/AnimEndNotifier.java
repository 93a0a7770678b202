/*
 * When the animation ends, tells the static Launcher.instance, if one is set, that the folder
 * transition has finished; with no instance it does nothing.
 */
package com.telvavio.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class AnimEndNotifier extends AnimatorListenerAdapter {
    final Launcher launcher;

    AnimEndNotifier(Launcher launcher) {
        super();
        this.launcher = launcher;
    }

    public final void onAnimationEnd(Animator animator) {
        if (Launcher.instance != null) {
            Launcher.instance.onFolderTransitionEnd();
        }
    }
}
