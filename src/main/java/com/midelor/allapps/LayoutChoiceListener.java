/*
 * Saves the drawer style picked in the style dialog and rebuilds the drawer. The checked radio
 * button decides which values go to SettingsStore. If no button is checked, nothing is saved and
 * the dialog stays open.
 */
package com.midelor.allapps;

import android.app.Dialog;
import android.view.View;

import com.midelor.settings.SettingsStore;

/**
 * On click listener for the drawer style dialog.
 *
 */
final class LayoutChoiceListener implements View.OnClickListener {
    final AllAppsContainerView container;
    private final Dialog dialog;

    LayoutChoiceListener(AllAppsContainerView containerView,
                         final Dialog dialog) {
        container = containerView;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // The buttons are tested in a fixed order: all, then recent, then custom, and the first
        // checked one wins.
        if (container.checkAllRadio.isChecked()) {
            SettingsStore.putString(container.context,
                    "ui_drawer_style", "vertical_compact");
            SettingsStore.putBoolean(container.context,
                    "ui_drawer_style_compact", true);
            SettingsStore.putBoolean(container.context,
                    "ui_drawer_scroll_direction", false);
            dialog.dismiss();
            container.refreshDrawer();
        } else if (container.checkRecentRadio.isChecked()) {
            SettingsStore.putString(container.context,
                    "ui_drawer_style", "vertical_sections");
            SettingsStore.putBoolean(container.context,
                    "ui_drawer_style_compact", false);
            SettingsStore.putBoolean(container.context,
                    "ui_drawer_scroll_direction", false);
            dialog.dismiss();
            container.refreshDrawer();
        } else if (container.checkCustomRadio.isChecked()) {
            // This branch does not write ui_drawer_style_compact, so the value from an earlier
            // choice stays. It also refreshes the drawer before dismissing, the reverse of the
            // order used in the other two branches.
            SettingsStore.putString(container.context,
                    "ui_drawer_style", "horizontal");
            SettingsStore.putBoolean(container.context,
                    "ui_drawer_scroll_direction", true);
            container.refreshDrawer();
            dialog.dismiss();
        }
    }
}
