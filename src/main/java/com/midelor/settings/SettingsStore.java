/*
 * Forwards every call unchanged to SettingsData, so values land in the same file and writes are
 * applied in the background.
 */
package com.midelor.settings;

import android.content.Context;

/** The same drawer settings (trebuchet_preferences) under the names the guide and search bar use. */
public final class SettingsStore {
    private SettingsStore() {
    }

    public static void putString(Context context, String key, String value) {
        SettingsData.putString(context, key, value);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        SettingsData.putBoolean(context, key, value);
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        return SettingsData.getBoolean(context, key, def);
    }

    /**
     * Does the same lookup as getBoolean.
     */
    public static boolean getBooleanPref(Context context, String key, boolean def) {
        return SettingsData.getBoolean(context, key, def);
    }

    /**
     * Ints are read here but have no put; SettingsData.putInt writes the keys this reads.
     */
    public static int getInt(Context context, String key, int def) {
        return SettingsData.getInt(context, key, def);
    }
}
