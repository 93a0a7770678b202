package com.telvavio.launcher.setting.prefs;

import android.content.Context;
import android.preference.PreferenceManager;

public final class PreferenceHelper {
    private PreferenceHelper() {
    }

    public static void setDefaultGridRowSize(Context context, int rows) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt("pref_default_grid_row_size", rows).commit();
    }
}
