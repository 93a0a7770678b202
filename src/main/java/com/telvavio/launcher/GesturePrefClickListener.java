/*
 * Gesture preference click handler: runs the shared click step, then passes the clicked preference
 * to settings.openPreference. Returning false keeps the framework's default click handling.
 */
package com.telvavio.launcher;

import android.preference.Preference;

/**
 * gesture pref click listenser
 */

final class GesturePrefClickListener implements Preference.OnPreferenceClickListener {
        final LauncherSetting settings;
    GesturePrefClickListener(final LauncherSetting stgs) {
        settings = stgs;
    }


    @Override
    public final boolean onPreferenceClick(final Preference preference) {
        LauncherSetting.handlePreferenceClick(preference);
        settings.openPreference(preference);
        return false;
    }
}
