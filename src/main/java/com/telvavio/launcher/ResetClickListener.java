/*
 * Preference click handler that runs the shared click step and then settings.reset on the activity
 * given at construction. Returning false keeps the framework's default click handling.
 */
package com.telvavio.launcher;

import android.preference.Preference;

/**
 * reset click listener
 */

final class ResetClickListener implements Preference.OnPreferenceClickListener {
        final LauncherSetting settings;

    ResetClickListener(final LauncherSetting stgs) {
        settings = stgs;
    }

    @Override
    public final boolean onPreferenceClick(final Preference preference) {
        LauncherSetting.handlePreferenceClick(preference);
        settings.reset();
        return false;
    }
}
