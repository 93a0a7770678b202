/*
 * Implemented by whoever follows the search page's vertical scroll position.
 */
package com.example.search.view;

public interface ScrollListener {
    void onScroll(int scrollY);
}
