package com.telvavio.launcher;

import android.animation.AnimatorSet;

import java.util.Collection;

final class AnimatorStartRunnable implements Runnable {
    final Launcher launcher;
    private final AnimatorSet animatorSet;
    private final Collection animators;

    AnimatorStartRunnable(Launcher launcher, AnimatorSet animatorSet, Collection animators) {
        this.launcher = launcher;
        this.animatorSet = animatorSet;
        this.animators = animators;
    }

    public final void run() {
        // playTogether must come before start so every animator begins at the same moment.
        animatorSet.playTogether(animators);
        animatorSet.start();
    }
}
