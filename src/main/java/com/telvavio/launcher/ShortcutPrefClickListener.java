/*
 * Shortcut preference click handler: after the shared handlePreferenceClick step it passes the
 * clicked preference to settings.openPreference. Returning false keeps the framework's own
 * handling.
 */
package com.telvavio.launcher;

import android.preference.Preference;

/**
 * shortcut pref click listener
 */

final class ShortcutPrefClickListener implements Preference.OnPreferenceClickListener {
    final LauncherSetting settings;

   ShortcutPrefClickListener(final LauncherSetting stgs) {
        settings= stgs;
    }

    @Override
    public final boolean onPreferenceClick(final Preference preference) {
        LauncherSetting.handlePreferenceClick(preference);
        settings.openPreference(preference);
        return false;
    }
}
