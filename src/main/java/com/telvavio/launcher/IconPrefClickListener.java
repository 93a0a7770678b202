/*
 * Icon preference click handler: after handlePreferenceClick it has settings open the clicked
 * preference. False keeps the framework's own click handling.
 */
package com.telvavio.launcher;

import android.preference.Preference;

/**
 * icon pref listener
 */

final class IconPrefClickListener implements Preference.OnPreferenceClickListener {
    final LauncherSetting settings;

    IconPrefClickListener(final LauncherSetting stgs) {
        settings = stgs;
    }


    @Override
    public final boolean onPreferenceClick(final Preference preference) {
        LauncherSetting.handlePreferenceClick(preference);
        settings.openPreference(preference);
        return false;
    }
}
