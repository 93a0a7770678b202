/*
 * Passes a click on its preference to LauncherSetting.resetData, with the settings activity as
 * both arguments, and returns false so the preference's default click handling still runs.
 */
package com.telvavio.launcher;

import android.preference.Preference;

final class ResetDataClickListener implements Preference.OnPreferenceClickListener {
    final LauncherSetting launcherSetting;

    ResetDataClickListener(LauncherSetting launchersetting) {

        launcherSetting = launchersetting;

    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        LauncherSetting.logPreferenceClick(preference);
    	LauncherSetting.resetData(launcherSetting, launcherSetting);
       return false;
    }
}
