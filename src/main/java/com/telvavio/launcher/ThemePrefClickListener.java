/*
 * Theme preference click handler: runs handlePreferenceClick, then has settings open the clicked
 * preference. Returning false keeps the framework's default click handling.
 */
package com.telvavio.launcher;

import android.preference.Preference;

/**
 * theme app pref click listener
 */

final class ThemePrefClickListener implements Preference.OnPreferenceClickListener {
   final LauncherSetting settings;
    ThemePrefClickListener(final LauncherSetting stgs) {
        settings = stgs;
    }

    @Override
    public final boolean onPreferenceClick(final Preference preference) {
        LauncherSetting.handlePreferenceClick(preference);
        settings.openPreference(preference);
        return false;
    }
}
