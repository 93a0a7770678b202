/*
 * Names the R.id values of the swipe-search demo screen, its search overlay and its result cells.
 */
package com.kk.midelor.swipesearch;

import com.telvavio.launcher.R;

/** View ids of the demo screen, the search overlay and its result cells. */
public final class ViewIds {
    public static final int swipeLayout = R.id.swipeLayout;
    public static final int clearButton = R.id.clearButton;
    public static final int searchInput = R.id.searchInput;
    public static final int resultsList = R.id.resultsList;
    public static final int emptyView = R.id.emptyView;
    public static final int wipeLayout = R.id.wipeLayout;
    public static final int revealBackground = R.id.revealBackground;
    public static final int resultItem = R.id.resultItem;

    /**
     * Private, so the class is never instantiated.
     */
    private ViewIds() {
    }
}
