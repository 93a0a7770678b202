/*
 * Preference click handler that first runs the shared LauncherSetting.handlePreferenceClick step
 * and then asks settings to open the PreferenceScreen fixed at construction, whichever preference
 * was clicked.
 */
package com.telvavio.launcher;

import android.preference.Preference;
import android.preference.PreferenceScreen;

/**
 * about screen click listener
 */

final class AboutScreenClickListener implements Preference.OnPreferenceClickListener {
    final LauncherSetting settings;
    private final PreferenceScreen screen;

    AboutScreenClickListener(final LauncherSetting stgs, final PreferenceScreen screen) {
        settings = stgs;
        this.screen = screen;
    }
    @Override
    public final boolean onPreferenceClick(final Preference preference) {
        LauncherSetting.handlePreferenceClick(preference);
        settings.openScreen(this.screen);
        // Returning false lets the framework go on with its own click handling.
        return false;
    }
}
