package com.telvavio.launcher;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The size of the desktop grid.
 */
public class DeviceProfile {
    public float numColumns;
    public float numRows;

    DeviceProfile(Context context) {
        numColumns = context.getResources().getInteger(R.integer.grid_column_size_value);
        numRows = PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_default_grid_row_size",
                context.getResources().getInteger(R.integer.grid_row_size_value));
    }
}
