/*
 * Implemented by whoever receives search results.
 */
package com.kk.midelor.swipesearch.results;

import java.util.ArrayList;

/** Gets the results of a search. */
public interface ResultsListener {
    /**
     * query is the text the results were found for; the list is untyped.
     */
    void onResults(String query, ArrayList results);
}
