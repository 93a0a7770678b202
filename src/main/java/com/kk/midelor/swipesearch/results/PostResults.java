/*
 * Runnable that hands one finished search back to its listener. SearchFilter posts it to its
 * Handler, so onResults runs on that Handler's thread with the query and the matching list it was
 * built with.
 */
package com.kk.midelor.swipesearch.results;

import java.util.ArrayList;

final class PostResults implements Runnable
{
    final SearchFilter filter;
    private final ResultsListener listener;
    private final String query;
    private final ArrayList results;

    PostResults(final SearchFilter filter, final ResultsListener listener, final String query, final ArrayList results) {
        this.filter = filter;
        this.listener = listener;
        this.query = query;
        this.results = results;
    }

    public final void run() {
        this.listener.onResults(this.query, this.results);
    }
}
