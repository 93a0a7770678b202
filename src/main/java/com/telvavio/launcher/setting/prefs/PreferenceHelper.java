/*
 * Static accessors over the app's default SharedPreferences, one fixed key per setting; the
 * desktop icon scale alone is read from a separate named file. Setters use commit, so a read
 * straight after a set returns the new value. Several values are encoded strings: ';'-terminated
 * package or component lists, ":id;" folder entries, "package;activity" shortcuts, and
 * list-preference numbers stored as strings that the getters parse with Integer.parseInt.
 */
package com.telvavio.launcher.setting.prefs;

import android.content.Context;
import android.preference.PreferenceManager;

import com.telvavio.launcher.R;

import java.util.HashSet;
import java.util.Set;

public final class PreferenceHelper {
    private PreferenceHelper() {
    }

    public static void setDefaultGridRowSize(Context context, int rows) {
        // commit blocks until the value is written; its boolean result is not used.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt("pref_default_grid_row_size", rows).commit();
    }

    /** The packages the user hid, each followed by ';'. */
    public static String getHideApps(Context context) {
        // The default "" means no hidden apps. A stored value looks like "a.b;c.d;".
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_hide_apps", "");
    }

    public static void setHideApps(Context context, String apps) {
        // The caller must keep the ';'-terminated format that getHideApps documents.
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
        // The default 0 means the wallpaper shows until a colour is chosen.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_kk_color_wallpaper", 0);
    }

    public static void resetKkColorWallpaper(Context context) {
        // Removing the key, rather than storing 0, makes later reads return the getter's default.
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
        // Defaults to true, the alphabetical style.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_all_apps_style", true);
    }

    /** Whether the dock's all-apps icon opens the grid drawer (else the list drawer). */
    public static boolean isGridDrawer(Context context) {
        // Defaults to false, the list drawer.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_drawer_grid", false);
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
        // The default -1 marks the trial as never started.
        return PreferenceManager.getDefaultSharedPreferences(context).getLong("pref_trial_feature_time", -1);
    }

    public static void setTrialFeatureTime(Context context, long time) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("pref_trial_feature_time", time).commit();
    }

    /** The desktop icon size, 1 = normal (key ui_desktop_icon_scale of trebuchet_preferences). */
    public static float getDesktopIconScale(Context context) {
        // Reads a different preferences file from every other getter here.
        return context.getSharedPreferences("trebuchet_preferences", Context.MODE_PRIVATE).getFloat("ui_desktop_icon_scale", 1f);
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
        // The default -1 is opaque white in ARGB.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_folder_background_color", -1);
    }

    /** The folder icon's background: 0 none, 1 circle, 2 square, 3 the picked image, 4 none. */
    public static int getFolderPreviewBackground(Context context) {
        // The setting is stored as a string; a value that is not a number makes parseInt throw.
        // Unset gives "1", the circle.
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context)
                .getString("pref_key_folder_preview_background", "1"));
    }

    /** The folder preview: 0 one item, 1 three, 2 four, 3 nine, 4 five. */
    public static int getFolderPreviewStyle(Context context) {
        // Unset gives "2", the four-item preview.
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context)
                .getString("pref_key_folder_preview_style", "2"));
    }

    /** The icon size of every screen, 1 = normal: the desktop's (key ui_desktop_icon_scale of trebuchet_preferences). */
    public static float getGlobalIconScale(Context context) {
        // Delegates, so the global scale and the desktop scale are always the same read.
        return getDesktopIconScale(context);
    }

    /** The ids of the folders kept sorted (a copy that may be changed). */
    public static Set<String> getSortFolderSet(Context context) {
        // The copy lets callers edit the set; the instance that getStringSet returns must not be
        // modified.
        return new HashSet<String>(PreferenceManager.getDefaultSharedPreferences(context)
                .getStringSet("pref_sort_folder_set", new HashSet<String>()));
    }

    public static void setSortFolderSet(Context context, Set<String> folders) {
        // Stores the set the caller passes, normally the edited copy from getSortFolderSet.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putStringSet("pref_sort_folder_set", folders).commit();
    }

    /** Whether the locked desktop is unlocked for now (until the screen goes off). */
    public static void setDesktopUnlocked(Context context, boolean unlocked) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("pref_desktop_unlocked", unlocked).commit();
    }

    /** Whether the Launcher hosts the sliding sidebar. */
    public static boolean isSideBarEnabled(Context context) {
        // Defaults to true, so the sidebar is on until the user turns it off.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_desktop_enable_side_bar", true);
    }

    /** The sidebar's background colour; 0xffaaaaaa keeps the layout's own. */
    public static int getSideBarBackgroundColor(Context context) {
        // The default 0xffaaaaaa is opaque grey.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_side_bar_background_color", 0xffaaaaaa);
    }

    public static void setSideBarFavoriteAppPkg(Context context, String apps) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("pref_sidebar_favorite_apps", apps).commit();
    }

    /** Whether the sidebar's flashlight is on. */
    public static boolean isSideBarPopularAppLightState(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_sidebar_popular_app_light_state", false);
    }

    public static void setSideBarPopularAppLightState(Context context, boolean on) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("pref_sidebar_popular_app_light_state", on).commit();
    }

    /** A string setting of the default preferences, "" when unset (the sidebar's "pkg;activity" shortcuts). */
    public static String getPreferenceString(Context context, String key) {
        // Unset keys give "", never null.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
    }

    public static String getSidebarPhone(Context context) {
        return getPreferenceString(context, "pref_sidebar_phone");
    }

    public static String getSidebarCamera(Context context) {
        return getPreferenceString(context, "pref_sidebar_camera");
    }

    public static String getSidebarClock(Context context) {
        return getPreferenceString(context, "pref_sidebar_clock");
    }

    public static String getSidebarCalculator(Context context) {
        return getPreferenceString(context, "pref_sidebar_calculator");
    }

    public static String getSidebarFlashlight(Context context) {
        return getPreferenceString(context, "pref_sidebar_flashlight");
    }

    /**
     * Shorthand for the default store used by the later methods; it is the same store the direct
     * calls use.
     */
    private static android.content.SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** Sets the icon size of every screen, 1 = normal. */
    public static void setGlobalIconScale(Context context, float scale) {
        // Writes through the settings library's PreferenceHelper.putFloat under key
        // ui_desktop_icon_scale, not through this class's stores.
        com.midelor.settings.PreferenceHelper.putFloat(context, "ui_desktop_icon_scale", scale);
    }

    /** Sets the label size of the desktop and the drawer together, 1 = normal. */
    public static void setThemeAllTextSize(Context context, float size) {
        // Both label sizes get the same value, one key each.
        com.midelor.settings.PreferenceHelper.putFloat(context, "ui_desktop_text_size", size);
        com.midelor.settings.PreferenceHelper.putFloat(context, "ui_drawer_text_size", size);
    }

    public static void setFolderPreviewBackground(Context context, String value) {
        // The value must parse as an int for getFolderPreviewBackground to read it.
        prefs(context).edit().putString("pref_key_folder_preview_background", value).commit();
    }

    /**
     * The app ("package;activity") whose icon shows an unread counter; while unset, the app that
     * handles that kind of message on this device.
     */
    public static String getNotifierStringWithDefault(Context context, String key) {
        // A null default tells "unset" apart from a stored "", which is returned as it is.
        String value = prefs(context).getString(key, null);
        if (value != null) {
            return value;
        }
        android.content.Intent intent;
        // The keys are tested in order, so a key containing both "gmail" and "sms" takes the first
        // branch.
        if (key.contains("gmail")) {
            // getLaunchIntentForPackage returns null when that package is not installed, and the
            // method then returns "".
            intent = context.getPackageManager().getLaunchIntentForPackage("com.google.android.gm");
        } else if (key.contains("sms")) {
            // An SENDTO intent with the "smsto:" scheme resolves to the device's messaging app.
            intent = new android.content.Intent(android.content.Intent.ACTION_SENDTO, android.net.Uri.parse("smsto:"));
        } else {
            intent = new android.content.Intent(android.content.Intent.ACTION_DIAL);
        }
        android.content.pm.ResolveInfo info = intent == null ? null : context.getPackageManager().resolveActivity(intent, 0);
        // For example, package "com.x" with activity "com.x.Main" gives "com.x;com.x.Main"; the
        // result is "" when nothing resolves.
        return info == null || info.activityInfo == null ? "" : info.activityInfo.packageName + ";" + info.activityInfo.name;
    }

    /** The package of the theme in use; "native" for the built-in one. */
    public static String getThemePackageName(Context context) {
        // The default "native" selects the built-in theme.
        return prefs(context).getString("pref_theme_package_name", "native");
    }

    /** The desktop unlock pattern as the dots' digits in order; null while none is set. */
    public static String getUnlockPattern(Context context) {
        // Null while unset; the unlock screen's comparison then never matches.
        return prefs(context).getString("pref_unlock_pattern", null);
    }

    public static void setUnlockPattern(Context context, String pattern) {
        prefs(context).edit().putString("pref_unlock_pattern", pattern).commit();
    }

    /** A margin setting ("0" none to "3" large; unset: small) in pixels. */
    public static int getMargin(Context context, String key) {
        // The string step is multiplied by margin_step pixels. For example, "2" with an 8 px step
        // gives 16 px, and unset gives "1", one step. A non-numeric value makes parseInt throw.
        return Integer.parseInt(prefs(context).getString(key, "1")) * context.getResources().getDimensionPixelSize(R.dimen.margin_step);
    }

    public static void setDockWidthMargin(Context context, String margin) {
        // Stored as a string so that getMargin can parse it.
        prefs(context).edit().putString("pref_dock_width_margin", margin).commit();
    }

}
