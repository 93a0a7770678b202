package com.telvavio.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class ShowAnimationListener extends AnimatorListenerAdapter {
    final Launcher launcher;

    ShowAnimationListener(Launcher launcher) {
        super();
        this.launcher = launcher;
    }

    /**
     * The container is shown as the animation starts, so the whole animation is visible.
     */
    public final void onAnimationStart(Animator animator) {
        launcher.folderContainer.setVisibility(View.VISIBLE);
    }
}
