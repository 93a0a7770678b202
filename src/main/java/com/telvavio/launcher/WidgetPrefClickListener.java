/*
 * Widget preference click handler: runs the shared click step, then opens the clicked preference
 * through settings. Returning false keeps default click handling.
 */
package com.telvavio.launcher;

import android.preference.Preference;

/**
 * widget pref click listener
 */

final class WidgetPrefClickListener implements Preference.OnPreferenceClickListener {
final LauncherSetting settings;
    WidgetPrefClickListener( final LauncherSetting stgs) {
        settings= stgs;
    }

    @Override
    public final boolean onPreferenceClick(final Preference preference) {
        LauncherSetting.handlePreferenceClick(preference);
        settings.openPreference(preference);
        return false;
    }
}
