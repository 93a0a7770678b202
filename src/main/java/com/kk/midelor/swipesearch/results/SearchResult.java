/*
 * A titled search hit with a summary line.
 */
package com.kk.midelor.swipesearch.results;

import android.graphics.drawable.Drawable;

/**
 * A search hit with a title and a summary line; the icon and intent are those of ResultItem.
 */
public class SearchResult extends ResultItem {
    public CharSequence title;
    public CharSequence summary;

    /**
     * Returns the icon field inherited from ResultItem.
     */
    public Drawable getIcon() {
        return icon;
    }
}
