/*
 * Preference click handler that ends the app's own process right after the shared click step.
 */
package com.telvavio.launcher;

import android.preference.Preference;

/**
 * prefpage kill click listener
 */

final class KillProcessClickListener implements Preference.OnPreferenceClickListener {
   final LauncherSetting settings;
    KillProcessClickListener(final LauncherSetting stgs) {
        settings= stgs;
    }


    @Override
    public final boolean onPreferenceClick(final Preference preference) {
        LauncherSetting.handlePreferenceClick(preference);
        // killProcess on myPid terminates this process at once, so the return below is not
        // expected to run.
        android.os.Process.killProcess(android.os.Process.myPid());
        return false;
    }
}
