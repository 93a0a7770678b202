/*
 * Wallpaper preference click handler: after the shared click step it passes the clicked preference
 * to settings.openPreference. False keeps the framework's usual handling.
 */
package com.telvavio.launcher;

import android.preference.Preference;

/**
 * click listener for wallpaper pref
 */

final class WallpaperPrefClickListener implements Preference.OnPreferenceClickListener {
      final LauncherSetting settings;
  WallpaperPrefClickListener(final LauncherSetting stgs) {
        settings = stgs;
    }

    @Override
    public final boolean onPreferenceClick(final Preference preference) {
        LauncherSetting.handlePreferenceClick(preference);
        settings.openPreference(preference);
        return false;
    }
}
