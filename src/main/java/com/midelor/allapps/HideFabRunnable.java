/*
 * Runs the hide animation for the floating action menu, posted by FabScrollController.hideFab. In
 * the scale style it first removes a pending show, then shrinks the extra button to zero scale
 * over 150 ms, and FabHideListener disables the menu when that ends. Otherwise it fades the whole
 * menu out and slides it down by its own height over 100 ms. Both values start from where they are
 * now, so a show cut off partway continues without a jump.
 */
package com.midelor.allapps;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

final class HideFabRunnable implements Runnable {
    final FabScrollController owner;

    HideFabRunnable(FabScrollController fabScrollController) {
        owner = fabScrollController;
    }

    @Override
    public final void run() {
        String packageName = owner.container.context.getPackageName();
        if (FabScrollController.isScaleFabStyle(packageName)) {
            // Drops a pending show from this handler, so a delayed show cannot run after this
            // hide. The handler is the window's, shared by all its views, so only the show goes.
            if (owner.fabMenu.getHandler() != null) {
                owner.fabMenu.getHandler().removeCallbacks(owner.showRunnable);
            }
            // The scale always runs from 1 to 0, whatever the button's current scale, unlike the
            // alpha path below.
            AnimatorSet scaleAnimatorSet = new AnimatorSet();
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat
                    (owner.fabExtra,
                            "scaleX",
                            new float[]{1.0F, 0.0F});
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(owner.fabExtra,
                    "scaleY",
                    new float[]{1.0F, 0.0F});
            scaleAnimatorSet.playTogether(scaleXAnimator, scaleYAnimator);
            scaleAnimatorSet.setDuration(150L);
            scaleAnimatorSet.start();
            // Added after start is called, but the end callback still arrives because the
            // animation ends on a later frame.
            scaleAnimatorSet.addListener(new FabHideListener(this));
        } else {
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat
                    (owner.fabMenu,
                            View.ALPHA, new float[]{owner.fabMenu.getAlpha(), 0.0F});
            // The end value is the menu's height in pixels. For example, a menu 200 px tall ends
            // at translationY 200, its full height below its laid-out spot.
            ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat
                    (owner.fabMenu,
                            View.TRANSLATION_Y, new float[]{owner.fabMenu.getTranslationY(),
                                    owner.fabMenu.getHeight()
                            });
            AnimatorSet reverseAnimatorSet = new AnimatorSet();
            reverseAnimatorSet.playTogether(new Animator[]{alphaAnimator, translationYAnimator});
            reverseAnimatorSet.setDuration(100L);
            reverseAnimatorSet.start();
        }
    }
}
