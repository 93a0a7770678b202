/*
 * Runs the show animation for the floating action menu, posted by FabScrollController.showFab. In
 * the scale style it grows the extra button from zero to full scale over 300 ms with an
 * ExpoInterpolator, and FabShowListener enables the menu when that ends. Otherwise it fades the
 * menu in and slides it back to translation zero over 100 ms, with the same interpolator.
 */
package com.midelor.allapps;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.kk.midelor.swipesearch.ExpoInterpolator;

final class ShowFabRunnable implements Runnable {
    final FabScrollController owner;

    ShowFabRunnable(FabScrollController fabScrollController) {
        owner = fabScrollController;
    }

    @Override
    public final void run() {
        String packageName = owner.container.context.getPackageName();
        if (FabScrollController.isScaleFabStyle(packageName)) {
            // Clears a pending show or hide of the menu from its handler, which is the window's and
            // shared by all its views. getHandler is null while the view is detached.
            if (owner.fabMenu.getHandler() != null) {
                // Removing this runnable drops a second delayed show posted while this one was
                // waiting, so the grow animation does not start twice.
                owner.fabMenu.getHandler().removeCallbacks(this);
                owner.fabMenu.getHandler().removeCallbacks(owner.hideRunnable);
            }
            AnimatorSet scaleAnimation = new AnimatorSet();
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(owner.fabExtra, "scaleX",
                    new float[]{0.0f, 1.0f});
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(owner.fabExtra, "scaleY",
                    new float[]{0.0f, 1.0f});
            scaleAnimation.playTogether(scaleXAnimator, scaleYAnimator);
            scaleAnimation.setInterpolator(new ExpoInterpolator(50));
            scaleAnimation.setDuration(300L);
            scaleAnimation.start();
            // Added after start is called, but the end callback still arrives because the
            // animation ends on a later frame.
            scaleAnimation.addListener(new FabShowListener(this));
        } else {
            // Both animators start from the menu's current alpha and translation, so a show that
            // interrupts a partial hide goes on from where the hide stopped.
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(owner.fabMenu, View.ALPHA, new float[]{
                    owner.fabMenu.getAlpha(), 1.0F});
            ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat
                    (owner.fabMenu,
                            View.TRANSLATION_Y, new float[]{
                                    owner.fabMenu.getTranslationY(), 0.0F});
            AnimatorSet forwardSet = new AnimatorSet();
            forwardSet.playTogether(new Animator[]{alphaAnimator, translationYAnimator});
            forwardSet.setInterpolator(new ExpoInterpolator(50));
            forwardSet.setDuration(100L);
            forwardSet.start();
        }
    }
}
