/*
 * General page click handler that runs handlePreferenceClick and then opens the PreferenceScreen
 * stored at construction, not the clicked preference. Each instance therefore always opens the
 * same screen.
 */
package com.telvavio.launcher;

import android.preference.Preference;
import android.preference.PreferenceScreen;

/**
 * general screen prefPage onPreferenceClick listener
 */

final class GeneralScreenClickListener implements Preference.OnPreferenceClickListener {
    final LauncherSetting settings;
    private final PreferenceScreen screen;

    GeneralScreenClickListener(final LauncherSetting stgs, final PreferenceScreen screen) {
        settings = stgs;
        this.screen = screen;
    }


    @Override
    public final boolean onPreferenceClick(final Preference preference) {
        LauncherSetting.handlePreferenceClick(preference);
        settings.openScreen(screen);
        // False means the click is not consumed here.
        return false;
    }
}
