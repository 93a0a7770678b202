/*
 * Runs a reveal animation of the owner's background that starts from the horizontal centre of its
 * top edge.
 */
package com.kk.midelor.swipesearch.view;

import android.animation.AnimatorSet;

/** Grows the overlay's background from the top middle to the whole view. */
final class StartRevealRunnable implements Runnable {
    final DrawerSearchView owner;

    StartRevealRunnable(DrawerSearchView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AnimatorSet reveal = new AnimatorSet();
        // The origin is (width / 2, 0), so a 1080 px wide view starts the reveal at x 540, y 0.
        reveal.playTogether(owner.revealBackground.startFromLocation(new int[] {owner.getWidth() / 2, 0}, 0));
        reveal.start();
    }
}
