/*
 * Screen preference click handler: after the shared click step it passes the clicked preference to
 * settings.openPreference. Returning false keeps the framework's default handling.
 */
package com.telvavio.launcher;

import android.preference.Preference;

/**
 * screen pref onpreferenceclicked listener
 */

final class ScreenPrefClickListener implements Preference.OnPreferenceClickListener {
   final LauncherSetting settings;
    ScreenPrefClickListener(final LauncherSetting stgs) {
        settings = stgs;
    }
    @Override
    public final boolean onPreferenceClick(final Preference preference) {
        LauncherSetting.handlePreferenceClick(preference);
        settings.openPreference(preference);
        return false;
    }
}
