/*
 * Static helpers over one private preferences file, named by PREFS, which each call opens through
 * the given context. Every put uses apply, so the value can be read at once while the disk write
 * happens later. Reading a key that was stored with another type makes SharedPreferences throw
 * ClassCastException.
 */
package com.midelor.settings;

import android.content.Context;
import android.content.SharedPreferences;

/** The drawer's settings, stored in the preferences file trebuchet_preferences. */
public final class SettingsData {
    public static final String PREFS = "trebuchet_preferences";

    private SettingsData() {
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        return prefs(context).getBoolean(key, def);
    }

    /** The stored value, else the default held by a bool resource. */
    public static boolean getBooleanRes(Context context, String key, int defRes) {
        // The resource is read before the lookup on every call, so an invalid defRes throws even
        // when a value is stored.
        return prefs(context).getBoolean(key, context.getResources().getBoolean(defRes));
    }

    public static String getString(Context context, String key, String def) {
        return prefs(context).getString(key, def);
    }

    public static int getInt(Context context, String key, int def) {
        return prefs(context).getInt(key, def);
    }

    /** The stored value, else the default held by an integer resource. */
    public static int getIntRes(Context context, String key, int defRes) {
        // The same as getBooleanRes, with an integer resource.
        return prefs(context).getInt(key, context.getResources().getInteger(defRes));
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }
}
