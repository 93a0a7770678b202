/*
 * Moves focus to the apps recycler view; toggleSearch runs it as the follow-up once the search bar
 * is hidden.
 */
package com.midelor.allapps;

final class SearchFocusRunnable implements Runnable {
    final SearchController owner;

    SearchFocusRunnable(SearchController searchController) {
        this.owner = searchController;
    }

    @Override
    public final void run() {
        owner.recyclerView.requestFocus();
    }
}
