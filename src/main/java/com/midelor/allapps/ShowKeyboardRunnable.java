/*
 * End action of showSearch's fade-in: focuses the search input and asks for the soft keyboard with
 * SHOW_IMPLICIT.
 */
package com.midelor.allapps;

import android.view.inputmethod.InputMethodManager;

final class ShowKeyboardRunnable implements Runnable {
    final SearchController owner;

    ShowKeyboardRunnable(SearchController searchController) {
        owner = searchController;
    }

    @Override
    public final void run() {
        owner.searchInput.requestFocus();
        owner.inputMethodManager.showSoftInput(owner.searchInput, InputMethodManager.SHOW_IMPLICIT);
    }
}
