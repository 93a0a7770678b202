/*
 * Animator listener that disables the floating action menu when the scale-style hide animation of
 * its HideFabRunnable ends, reaching the menu through owner.owner.
 */
package com.midelor.allapps;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class FabHideListener extends AnimatorListenerAdapter {
    final HideFabRunnable owner;

    FabHideListener(HideFabRunnable hideFabRunnable) {
        owner = hideFabRunnable;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        owner.owner.fabMenu.setEnabled(false);
    }
}
