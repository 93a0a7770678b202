/*
 * Is posted by AppSearchFilter.search to the filter's Handler and runs on that handler's thread.
 * run passes only filteredApps, the matching AppInfo objects, to callback.onSearchResult.
 */
package com.midelor.allapps;

import java.util.ArrayList;

/**
 * Hands the matching apps to the callback when the filter's handler runs it.
 */
final class SearchResultRunnable implements Runnable {

    private final SearchCallback callback;

    private final String query;

    private final ArrayList matches;

    private final ArrayList filteredApps;

    final AppSearchFilter owner;

    SearchResultRunnable(AppSearchFilter owner, SearchCallback callback, String query, ArrayList matches, ArrayList apps) {
        this.owner = owner;
        this.callback = callback;
        this.query = query;
        this.matches = matches;
        filteredApps = apps;
    }

    @Override
    public void run() {
        callback.onSearchResult(filteredApps);
    }
}
