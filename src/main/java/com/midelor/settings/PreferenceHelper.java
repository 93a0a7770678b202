/*
 * Wrappers that read or write one value at a time in a single private SharedPreferences file. Each
 * method opens the file by the same fixed name, so every caller shares one store. Getters return
 * the caller's default for a missing key, except the float getter, which has a fixed default.
 */
package com.midelor.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

/**
 * Useful methods for preferences.
 */
public final class PreferenceHelper {

    public static int getInt(Context context, String key, int defaultValue) {
      final SharedPreferences prefs = context.getSharedPreferences(
          "trebuchet_preferences", Context.MODE_PRIVATE);
      return prefs.getInt(key, defaultValue);
    }

    /**
     * defaultValue here is the id of an integer resource, resolved before the lookup;
     * getBooleanFromResource does the same for booleans.
     */
    public static int getIntFromResource(Context context, String key, int defaultValue) {
        Resources resources = context.getResources();
        return getInt(context, key, resources.getInteger(defaultValue));
    }

    public static boolean getBoolean(Context context, String key,
        boolean defaultValue) {
      final SharedPreferences prefs = context.getSharedPreferences(
          "trebuchet_preferences",
          Context.MODE_PRIVATE);
      return prefs.getBoolean(key, defaultValue);
    }

    public static boolean getBooleanFromResource(Context context,
                                                 String key, int resourceId) {
        Resources resources = context.getResources();
        return getBoolean(context, key, resources.getBoolean(resourceId));
    }

    public static String getString(Context context, String key,
		String defaultValue) {
		final SharedPreferences prefs = context.getSharedPreferences(
		  "trebuchet_preferences",
		  Context.MODE_PRIVATE);
		return prefs.getString(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        final SharedPreferences prefs = context.getSharedPreferences(
                "trebuchet_preferences",
                Context.MODE_PRIVATE);
        // commit() writes before returning; its success result is dropped, as in the other
        // setters.
        prefs.edit().putString(key, value).commit();
    }

    public static void putInt(Context context, String key, int value) {
        final SharedPreferences prefs = context.getSharedPreferences(
                "trebuchet_preferences",
                Context.MODE_PRIVATE);
        prefs.edit().putInt(key, value).commit();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        final SharedPreferences prefs = context.getSharedPreferences(
                "trebuchet_preferences",
                Context.MODE_PRIVATE);
        prefs.edit().putBoolean(key, value).commit();
    }
    
    /**
     * Unlike the other getters there is no caller default: a missing key yields 1.0f.
     */
    public static float getFloat(Context context, String key) {
        final SharedPreferences prefs = context.getSharedPreferences(
		  "trebuchet_preferences",
		  Context.MODE_PRIVATE);
		return prefs.getFloat(key, 1.0f);
    }
    
    public static void putFloat(Context context, String key, float value) {
        final SharedPreferences prefs = context.getSharedPreferences(
		  "trebuchet_preferences",
		  Context.MODE_PRIVATE);
		prefs.edit().putFloat(key, value).commit();
    }
}
