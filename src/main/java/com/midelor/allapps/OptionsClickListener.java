/*
 * Click handler for the layout options button: closes the container's other floating menus first,
 * then opens the layout spinner's drop-down, passing it the clicked view.
 */
package com.midelor.allapps;

import android.view.View;

/**
 * On click listener for drawer layout options spinner.
 *
 */
final class OptionsClickListener implements View.OnClickListener {
    final AllAppsContainerView container;

    OptionsClickListener(AllAppsContainerView containerView) {
        container = containerView;
    }

    @Override
    public final void onClick(View view) {
        container.closeFloatingMenus();
        container.layoutSpinner.showDropDown(view);
    }
}
