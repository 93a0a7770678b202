package com.telvavio.launcher;

import android.widget.AbsListView;

import com.telvavio.launcher.util.LabelConverter;
import com.midelor.AppInfo;

import java.util.ArrayList;

/**
 * search list component scroll listener
 */

final class AppsSearchScrollListener implements AbsListView.OnScrollListener {

    /**
     * Rows are read from groupedApps while unfiltered and from pendingApps while filtered,
     * depending on alphabeticalMode.
     */
    final AppsSearchView searchView;

    AppsSearchScrollListener(final AppsSearchView appsSearchView) {
        searchView = appsSearchView;
    }

    @Override
    public final void onScrollStateChanged(final AbsListView view, final int scrollState) {

    }

    @Override
    public final void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount,
            final int totalItemCount) {   // change the text on the quickindex bar
        // Unfiltered, each row is a group of apps and its first app's title is the row label;
        // filtered, each row is one app whose section name comes from its title.
        if (!searchView.alphabeticalMode) {
            if (firstVisibleItem < searchView.groupedApps.size()) {
                final String firstLabel = (String) ((AppInfo)((ArrayList)searchView.groupedApps.get(firstVisibleItem)).get(0)).title;
                // The last visible row is firstVisibleItem + visibleItemCount - 1, e.g. first 3
                // and count 5 give row 7. With no visible rows the first row stands in.
                final String lastLabel = (String) ((AppInfo)((ArrayList)searchView.groupedApps.get(Math.max(firstVisibleItem, (firstVisibleItem + visibleItemCount) - 1))).get(0)).title;
                searchView.ruler.setVisibleRange(firstLabel, lastLabel);
            }
        } else if (firstVisibleItem < searchView.pendingApps.size()) {
            final String firstLabel = LabelConverter.getInstance().getSectionName((String) ((AppInfo)searchView.pendingApps.get(firstVisibleItem)).title);
            final String lastLabel = LabelConverter.getInstance().getSectionName((String) ((AppInfo)searchView.pendingApps.get(Math.max(firstVisibleItem, (firstVisibleItem + visibleItemCount) - 1))).title);
            searchView.ruler.setVisibleRange(firstLabel, lastLabel);
        }
    }
}
