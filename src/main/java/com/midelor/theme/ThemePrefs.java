package com.midelor.theme;

import android.content.Context;
import android.preference.PreferenceManager;

/** The current theme's package, folder and icon names (F10 writes them); until then no theme: the apps' own icons. */
public class ThemePrefs {
    /** Where downloaded themes are unpacked, one folder each. */
    public static String themeRoot = "/sdcard/.Theme/";

    public static String getThemePackage(Context context) {
        return getThemePackageName(context);
    }

    public static String getThemeFolder(Context context) {
        return "";
    }

    public static String getThemePackageName(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_theme_package_name", "");
    }

    public static String getIconPackageName(Context context) {
        return "native";
    }

    /** The theme's icon name for a component, or null when it has none. */
    public String getIconName(String component) {
        return null;
    }

    public String getIconResourceName(String component) {
        return getIconName(component);
    }
}
