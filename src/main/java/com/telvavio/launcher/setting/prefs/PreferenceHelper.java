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

    /** The packages the user hid, each followed by ';'. */
    public static String getHideApps(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_hide_apps", "");
    }

    /** When the one-day trial of a feature started; negative while unset. */
    public static long getTrialFeatureTime(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getLong("pref_trial_feature_time", -1);
    }

    public static void setTrialFeatureTime(Context context, long time) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("pref_trial_feature_time", time).commit();
    }

    /** The desktop icon size, 1 = normal (key ui_desktop_icon_scale of trebuchet_preferences). */
    public static float getDesktopIconScale(Context context) {
        return context.getSharedPreferences("trebuchet_preferences", 0).getFloat("ui_desktop_icon_scale", 1f);
    }
}
