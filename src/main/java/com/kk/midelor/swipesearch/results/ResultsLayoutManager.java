/*
 * A GridLayoutManager created from the adapter's context.
 */
package com.kk.midelor.swipesearch.results;

import android.support.v7.widget.GridLayoutManager;

/** The results grid. */
final class ResultsLayoutManager extends GridLayoutManager {
    final ResultsAdapter adapter;

    ResultsLayoutManager(ResultsAdapter adapter) {
        // Starts with a span count of 1, so each result fills a row until setSpanCount changes it.
        super(adapter.context, 1);
        this.adapter = adapter;
    }
}
