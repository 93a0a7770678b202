/*
 * On a preference click, runs the shared handlePreferenceClick step and then has LauncherSetting
 * open the screen given to the constructor, not the clicked preference.
 */
package com.telvavio.launcher;

import android.preference.Preference;
import android.preference.PreferenceScreen;

/**
 * advancedScreen click listener
 */

final class AdvancedScreenClickListener implements Preference.OnPreferenceClickListener {
       final LauncherSetting settings;
       private final PreferenceScreen screen;
    AdvancedScreenClickListener(final LauncherSetting stgs, final PreferenceScreen screen) {
        settings = stgs;
        this.screen = screen;
    }




    @Override
    public final boolean onPreferenceClick(final Preference preference) {
        LauncherSetting.handlePreferenceClick(preference);
        settings.openScreen(this.screen);
        // False does not consume the click, so the framework's default handling still follows.
        return false;
    }
}
