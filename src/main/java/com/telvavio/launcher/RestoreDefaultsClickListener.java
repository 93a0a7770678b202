/*
 * Preference click handler that runs the shared handlePreferenceClick step and then the static
 * LauncherSetting.restoreDefaults on the settings activity. False leaves the click unconsumed for
 * the framework.
 */
package com.telvavio.launcher;

import android.preference.Preference;

/**
 * restore default sprefpage click listener
 */

final class RestoreDefaultsClickListener implements Preference.OnPreferenceClickListener {
       final LauncherSetting settings;
    RestoreDefaultsClickListener(final LauncherSetting stgs) {
        settings = stgs;
    }


    @Override
    public final boolean onPreferenceClick(final Preference preference) {
        LauncherSetting.handlePreferenceClick(preference);
        LauncherSetting.restoreDefaults(settings);
        return false;
    }
}
