/*
 * Change handler that records the new value and shows stored checks, then recreates the desktop
 * only when the new boolean differs from notifyPref's checked state. For example, true while
 * notifyPref is unchecked runs handlePreferenceClick and recreateDesktop, and true while it is
 * checked does neither.
 */
package com.telvavio.launcher;

import android.preference.Preference;

/**
 * notify pref change listener
 */

final class NotifyPrefChangeListener implements Preference.OnPreferenceChangeListener {
  final LauncherSetting settings;
   NotifyPrefChangeListener(final LauncherSetting stgs) {
        settings= stgs;
    }

    @Override
    public final boolean onPreferenceChange(final Preference preference, final Object newvalue) {
        LauncherSetting.applyPreferenceChange(preference, newvalue);
        LauncherSetting.showStoredChecks(settings);

        if ((Boolean) newvalue) {
            if (!settings.notifyPref.isChecked()) {
                LauncherSetting.handlePreferenceClick(preference);
                LauncherSetting.recreateDesktop(settings);
            }
        } else if (settings.notifyPref.isChecked()) {
            LauncherSetting.handlePreferenceClick(preference);
            LauncherSetting.recreateDesktop(settings);
        }
        // Returning true accepts the change, so the framework stores the new value.
        return true;
    }
}
