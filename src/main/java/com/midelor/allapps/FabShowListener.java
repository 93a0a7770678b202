/*
 * Animator listener that enables the floating action menu when the scale-style show animation of
 * its ShowFabRunnable ends, reaching the menu through owner.owner.
 */
package com.midelor.allapps;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class FabShowListener extends AnimatorListenerAdapter {
    final ShowFabRunnable owner;

    FabShowListener(ShowFabRunnable showFabRunnable) {
        owner = showFabRunnable;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        owner.owner.fabMenu.setEnabled(true);
    }
}
