/*
 * After the shared click step, records the clicked preference's key under the "KKSetting" event
 * name.
 */
package com.telvavio.launcher;

import android.preference.Preference;

import com.telvavio.launcher.util.Analytics;

/**
 * logs an analytics event with the key of the clicked preference
 */

final class LogPrefClickListener implements Preference.OnPreferenceClickListener {
        final LauncherSetting settings;
    LogPrefClickListener(final LauncherSetting stgs) {
        settings = stgs;
    }

    @Override
    public final boolean onPreferenceClick(final Preference preference) {
        LauncherSetting.handlePreferenceClick(preference);
        try {
            // Any exception from logging is swallowed, so the click still returns normally.
            Analytics.logEvent("KKSetting", preference.getKey());
        } catch (Exception ignored) {
        }
        return false;
    }
}
