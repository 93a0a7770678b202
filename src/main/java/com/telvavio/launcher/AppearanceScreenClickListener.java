/*
 * Appearance page click handler: after handlePreferenceClick it opens the PreferenceScreen passed
 * in at construction through settings.openScreen, so each instance is bound to exactly one screen.
 */
package com.telvavio.launcher;

import android.preference.Preference;
import android.preference.PreferenceScreen;

/**
 * Appearance screen prefPage onPreferenceClick listener
 */

final class AppearanceScreenClickListener implements Preference.OnPreferenceClickListener {
    final LauncherSetting settings;
    private final PreferenceScreen screen;

    AppearanceScreenClickListener(final LauncherSetting stgs, final PreferenceScreen screen) {
        settings = stgs;
        this.screen = screen;
    }

    @Override
    public final boolean onPreferenceClick(final Preference preference) {
        LauncherSetting.handlePreferenceClick(preference);
        settings.openScreen(this.screen);
        // False leaves the click unconsumed, so the framework's usual handling continues.
        return false;
    }
}
