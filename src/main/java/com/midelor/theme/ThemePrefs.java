/*
 * Holds two kinds of state. The static theme package, name and folder strings sit in the app's
 * default shared preferences, not in the drawer's settings file. Each instance keeps its own map
 * from component strings to icon names. Each string is written with commit, so it is stored when
 * the setter returns, and each getter returns an empty string when the value is unset.
 */
package com.midelor.theme;

import android.content.Context;
import android.os.Environment;
import android.preference.PreferenceManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The applied theme: its package, name and folder (prefs the store writes and the Launcher's
 * apply-theme broadcast writes too), and the icon names the theme maps components to.
 */
public class ThemePrefs {
    /** Downloaded themes live in folders under this one. */
    public static String themeRoot = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.Theme/";

    private final Map<String, String> iconNames = new HashMap<String, String>();

    public static void setThemePath(Context context, String folder) {
        put(context, "pref_theme_path", folder);
    }

    public static void setThemePackage(Context context, String packageName) {
        put(context, "pref_theme_package_name", packageName);
    }

    public static void setThemeName(Context context, String name) {
        put(context, "pref_theme_app_name", name);
    }

    public static String getThemePackage(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_theme_package_name", "");
    }

    public static String getThemePackageName(Context context) {
        // getThemePackageName and getIconPackageName both read pref_theme_package_name, so they
        // always agree with getThemePackage.
        return getThemePackage(context);
    }

    /** Icons come from the theme package. */
    public static String getIconPackageName(Context context) {
        return getThemePackage(context);
    }

    /** The applied theme's folder under themeRoot; empty for a theme package. */
    public static String getThemeFolder(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_theme_path", "");
    }

    private static void put(Context context, String key, String value) {
        // commit writes synchronously, unlike the apply used by the drawer settings.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).commit();
    }

    /** The theme's icon name for a component (ComponentName.toString()), or null. */
    public String getIconName(String component) {
        return iconNames.get(component);
    }

    public String getIconResourceName(String component) {
        return getIconName(component);
    }

    public void setIconNames(Map<String, String> names) {
        // Entries are copied in, so later changes to the caller's map don't show here; clearing
        // first drops mappings that the new map lacks.
        iconNames.clear();
        iconNames.putAll(names);
    }
}
