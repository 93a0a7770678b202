/*
 * A search result for an installed app.
 */
package com.kk.midelor.swipesearch.results;

/** An installed app as a search result; key is the app's search key (its component). */
public class AppSearchItem extends ResultItem {
    public String key;
}
