/*
 * The receiver that a BaseSearchController holds after initialize, told of search matches and of
 * their clearing.
 */
package com.midelor.allapps;

import com.midelor.AppInfo;

import java.util.ArrayList;

/** Told the apps that match the drawer's search, and when the search is cleared. */
public interface SearchCallback {
    void onSearchResult(ArrayList<AppInfo> apps);

    void clearSearchResult();
}
