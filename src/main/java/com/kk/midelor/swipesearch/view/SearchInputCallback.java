/*
 * Back-key listener for the overlay's search field.
 */
package com.kk.midelor.swipesearch.view;

import com.midelor.OnBackKeyListener;

/** Back in an empty search closes the overlay. */
final class SearchInputCallback implements OnBackKeyListener {
    final DrawerSearchView owner;

    SearchInputCallback(DrawerSearchView owner) {
        this.owner = owner;
    }

    /** True when the back key was used. */
    @Override
    public boolean onBackKey() {
        // Returning true consumes the key; false lets the field handle back as usual, for example
        // to dismiss the keyboard.
        if (owner.isShowingEmpty()) {
            owner.hide();
            return true;
        }
        return false;
    }
}
