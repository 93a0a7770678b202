/*
 * Click handler that bindSpinner sets on the options spinner: closes the container's floating
 * menus first, then opens this spinner's drop-down, passing it the clicked view.
 */
package com.midelor.allapps;

import android.view.View;

import com.midelor.SimpleSpinner;

final class SpinnerClickListener implements View.OnClickListener {
    final SearchController owner;
    private final SimpleSpinner spinner;

    SpinnerClickListener(SearchController searchController, SimpleSpinner simpleSpinner) {
        this.owner = searchController;
        this.spinner = simpleSpinner;
    }

    @Override
    public final void onClick(View view) {
        owner.container.closeFloatingMenus();
        spinner.showDropDown(view);
    }
}
