/*
 * Gives the owning DrawerSearchView's search input focus, then asks the input method to show the
 * soft keyboard for it with SHOW_IMPLICIT.
 */
package com.kk.midelor.swipesearch.view;

import android.view.inputmethod.InputMethodManager;

final class ShowKeyboardRunnable implements Runnable {
    final DrawerSearchView owner;

    ShowKeyboardRunnable(DrawerSearchView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Focus comes first because the keyboard is requested for this view.
        owner.searchInput.requestFocus();
        owner.inputMethodManager.showSoftInput(owner.searchInput, InputMethodManager.SHOW_IMPLICIT);
    }
}
