/*
 * run only sets owner.hiding to false; it removes and hides no view itself.
 */
package com.kk.midelor.swipesearch.view;

/** The overlay left its window: it may hide again when it is shown anew. */
final class DetachHideRunnable implements Runnable {
    final DrawerSearchView owner;

    DetachHideRunnable(DrawerSearchView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.hiding = false;
    }
}
