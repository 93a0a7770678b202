/*
 * Hands out one shared GridProfile, made on first use. Every call refreshes its orientation and
 * row count from the settings, so the rows always match the current orientation. Columns stay as
 * updateAllAppsColumns last set them.
 */
package com.midelor;

import android.content.Context;

import com.midelor.settings.SettingsData;

/** The one drawer grid of the app, its rows taken from the settings. */
public final class GridProfileProvider {
    private static GridProfile profile;

    private GridProfileProvider() {
    }

    public static GridProfile get(Context context) {
        if (profile == null) {
            profile = new GridProfile();
        }
        profile.isLandscape = context.getResources().getConfiguration().orientation
                == android.content.res.Configuration.ORIENTATION_LANDSCAPE;
        profile.allAppsRows = profile.isLandscape
                ? SettingsData.getInt(context, "ui_drawer_landscape_grid_rows", 4)
                : SettingsData.getInt(context, "ui_drawer_portrait_grid_rows", 5);
        return profile;
    }
}
