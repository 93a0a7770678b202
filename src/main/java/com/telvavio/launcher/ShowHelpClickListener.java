/*
 * Preference click handler that runs the shared click step and then settings.showHelp. Returning
 * false leaves the click to the framework's default handling.
 */
package com.telvavio.launcher;

import android.preference.Preference;

/**
 * pref click listener to show help
 */

final class ShowHelpClickListener implements Preference.OnPreferenceClickListener {
       final LauncherSetting settings;

    ShowHelpClickListener(final LauncherSetting stgs) {
        settings = stgs;
    }

    @Override
    public final boolean onPreferenceClick(final Preference preference) {
        LauncherSetting.handlePreferenceClick(preference);
        settings.showHelp();
        return false;
    }
}
