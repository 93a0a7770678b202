/*
 * Back-key handler for the search input. When the trimmed query is not empty and still has
 * filtered matches, it returns false and leaves the back key to other handlers. Otherwise it fades
 * the search bar out, focuses the apps list, and reports the key as handled.
 */
package com.midelor.allapps;

import com.midelor.LayoutDirectionUtils;
import com.midelor.OnBackKeyListener;

final class SearchBackHandler implements OnBackKeyListener {
    final SearchController owner;

    SearchBackHandler(SearchController searchController) {
        this.owner = searchController;
    }

    @Override
    public final boolean onBackKey() {
        boolean result;
        if (!LayoutDirectionUtils.trim(
                owner.searchInput.getEditableText().toString()).isEmpty()
                && !owner.apps.hasNoFilteredResults()) {
            result = false;
        } else {
            owner.toggleSearch(true, owner.focusRunnable);
            result = true;
        }
        return result;
    }
}
