/*
 * End action of the search bar's fade-out: makes the bar invisible, clears the query if asked to,
 * clears the search results, then runs the optional follow-up.
 */
package com.midelor.allapps;

import android.view.View;

final class HideSearchRunnable implements Runnable {
    final SearchController owner;
    private final boolean clearQuery;
    private final Runnable onHidden;

    HideSearchRunnable(SearchController searchController, boolean clearQuery, Runnable onHidden) {
        this.owner = searchController;
        this.clearQuery = clearQuery;
        this.onHidden = onHidden;
    }

    @Override
    public final void run() {
        owner.searchBarView.setVisibility(View.INVISIBLE);
        if (clearQuery) {
            // Setting empty text fires SearchController.afterTextChanged, which shows the
            // customize layout and cancels the pending search before the results are cleared on
            // the next line.
            owner.searchInput.setText("");
        }
        owner.callbacks.clearSearchResult();
        if (onHidden != null) {
            onHidden.run();
        }
    }
}
