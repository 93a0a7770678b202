package com.telvavio.launcher;

import android.content.Intent;
import android.preference.Preference;

/**
 * exitLauncher listener
 */

final class ExitLauncherClickListener implements Preference.OnPreferenceClickListener {
    final LauncherSetting settings;

    ExitLauncherClickListener(final LauncherSetting stgs) {
        settings = stgs;

    }

    @Override
    public final boolean onPreferenceClick(final Preference preference) {
        LauncherSetting.handlePreferenceClick(preference);
        // The exit broadcast is sent before the isDefaultHome check, so receivers hear it either
        // way, and the settings screen always finishes.
        final Intent exitLauncher = new Intent("com.telvavio.launcher.broadcast.action_exit_launcher");
        settings.sendBroadcast(exitLauncher);
        if (LauncherSetting.isDefaultHome(settings)) {
            LauncherSetting.exitLauncher(settings);
        }
        settings.finish();

        return false;
    }
}
