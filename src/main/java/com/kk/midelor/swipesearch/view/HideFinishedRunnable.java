/*
 * Removes the overlay from its parent when run.
 */
package com.kk.midelor.swipesearch.view;

/** The wipe is over: the overlay leaves. */
final class HideFinishedRunnable implements Runnable {
    final DrawerSearchView owner;

    HideFinishedRunnable(DrawerSearchView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // hiding is cleared by DetachHideRunnable, not here.
        owner.removeFromParent();
    }
}
