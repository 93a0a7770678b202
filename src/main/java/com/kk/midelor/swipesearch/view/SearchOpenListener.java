/*
 * Implemented by whoever reacts to the search being opened.
 */
package com.kk.midelor.swipesearch.view;

/** Told when the user pulls the list down to search. */
public interface SearchOpenListener {
    void onSearchOpen();
}
