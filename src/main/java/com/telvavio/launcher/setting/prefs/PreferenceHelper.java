package com.telvavio.launcher.setting.prefs;

import android.content.Context;
import android.preference.PreferenceManager;

import java.util.HashSet;
import java.util.Set;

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

    public static void setHideApps(Context context, String apps) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("pref_hide_apps", apps).commit();
    }

    /** The flattened components of the private folder, each followed by ';'. */
    public static String getPrivateFolderApps(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_private_folder_apps", "");
    }

    public static void setPrivateFolderApps(Context context, String apps) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("pref_private_folder_apps", apps).commit();
    }

    /** The sidebar's favourite apps as flattened components, each followed by ';'. */
    public static String getSideBarFavoriteAppPkg(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_sidebar_favorite_apps", "");
    }

    /** The solid colour shown over the wallpaper; 0 (transparent) shows the wallpaper itself. */
    public static int getKkColorWallpaper(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_kk_color_wallpaper", 0);
    }

    public static void resetKkColorWallpaper(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove("pref_kk_color_wallpaper").commit();
    }

    public static void setThemePackageName(Context context, String packageName) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("pref_theme_package_name", packageName).commit();
    }

    public static void setThemeAppName(Context context, String name) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("pref_theme_app_name", name).commit();
    }

    /** Whether the list drawer is alphabetical (else grouped by letter). */
    public static boolean isAllAppsStyle(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_all_apps_style", true);
    }

    public static void setAllAppsStyle(Context context, boolean alphabetical) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("pref_all_apps_style", alphabetical).commit();
    }

    /** The desktop-lock switch of the settings: icons can't be moved or removed. */
    public static boolean isDesktopLocked(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_desktop_lock", false);
    }

    /** Whether the locked desktop was unlocked since the screen went off. */
    public static boolean isDesktopUnlocked(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_desktop_unlocked", false);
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

    /** The folders shown with a cover instead of a preview, as ":id;" entries. */
    public static String getFolderMakeCoverKey(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_folder_make_cover_key", "");
    }

    /** The folders whose apps get the game boost, as ":id;" entries. */
    public static String getFolderGameBoostKey(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_folder_game_boost_key", "");
    }

    /** The folder popup's background colour; -1 (white) leaves the default. */
    public static int getFolderBackgroundColor(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_folder_background_color", -1);
    }

    /** The folder icon's background: 0 none, 1 circle, 2 square, 3 drawn, 4 none. */
    public static int getFolderPreviewBackground(Context context) {
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context)
                .getString("pref_key_folder_preview_background", "1"));
    }

    /** The folder preview: 0 one item, 1 three, 2 four, 3 nine, 4 five. */
    public static int getFolderPreviewStyle(Context context) {
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context)
                .getString("pref_key_folder_preview_style", "2"));
    }

    /** The icon size of every screen, 1 = normal (key ui_global_icon_scale of trebuchet_preferences). */
    public static float getGlobalIconScale(Context context) {
        return context.getSharedPreferences("trebuchet_preferences", 0).getFloat("ui_global_icon_scale", 1f);
    }

    /** The ids of the folders kept sorted (a copy that may be changed). */
    public static Set<String> getSortFolderSet(Context context) {
        return new HashSet<String>(PreferenceManager.getDefaultSharedPreferences(context)
                .getStringSet("pref_sort_folder_set", new HashSet<String>()));
    }

    public static void setSortFolderSet(Context context, Set<String> folders) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putStringSet("pref_sort_folder_set", folders).commit();
    }

    /** Whether the locked desktop is unlocked for now (until the screen goes off). */
    public static void setDesktopUnlocked(Context context, boolean unlocked) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("pref_desktop_unlocked", unlocked).commit();
    }

    /** The folder that holds the downloaded themes, one folder each. */
    public static String themeDirectory = com.midelor.theme.ThemePrefs.themeRoot;
}
