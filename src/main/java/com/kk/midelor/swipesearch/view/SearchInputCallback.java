package com.kk.midelor.swipesearch.view;

/** Back in an empty search closes the overlay. */
final class SearchInputCallback {
    final DrawerSearchView owner;

    SearchInputCallback(DrawerSearchView owner) {
        this.owner = owner;
    }

    /** True when the back key was used. */
    boolean onBackKey() {
        if (owner.isShowingEmpty()) {
            owner.hide();
            return true;
        }
        return false;
    }
}
