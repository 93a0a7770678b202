/*
 * Reads the grid and icon sizes once, from resources and default preferences, when it is built;
 * the public fields can be changed later.
 */
package com.telvavio.launcher;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The size of the desktop grid.
 */
public class DeviceProfile {
    public float numColumns;
    public float numRows;
    public int iconSizePx;
    /** The size of the grid drawer's icons. */
    public int allAppsIconSizePx;
    /** How far folder previews move up from the icon's middle. */
    public int folderPreviewOffsetY;
    /** The size of the drawer's icons, 1 = normal. */
    public float iconScale = 1f;

    DeviceProfile(Context context) {
        // Columns come only from the resource, while rows prefer the saved preference and fall
        // back to the resource.
        numColumns = context.getResources().getInteger(R.integer.grid_column_size_value);
        numRows = PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_default_grid_row_size",
                context.getResources().getInteger(R.integer.grid_row_size_value));
        iconSizePx = context.getResources().getDimensionPixelSize(android.R.dimen.app_icon_size);
        // Drawer icons start at the platform app icon size.
        allAppsIconSizePx = iconSizePx;
        folderPreviewOffsetY = context.getResources().getDimensionPixelSize(R.dimen.folder_preview_offset_y);
    }
}
