/*
 * Starts a feedback email from the settings activity when its preference is clicked, after the
 * shared click step.
 */
package com.telvavio.launcher;

import android.preference.Preference;

import com.telvavio.launcher.util.AppLaunchUtils;
import com.telvavio.launcher.util.DeviceInfo;

/**
 * feedback pref click listener
 */

final class FeedbackClickListener implements Preference.OnPreferenceClickListener {
    final LauncherSetting settings;

    FeedbackClickListener(final LauncherSetting stgs) {
        settings = stgs;
    }

    @Override
    public final boolean onPreferenceClick(final Preference preference) {
        LauncherSetting.handlePreferenceClick(preference);
        // The subject is feedback_default_title formatted with the app's version name, the body is
        // the device info text, and the recipient is a fixed support address.
        AppLaunchUtils.sendFeedbackEmail(settings, "support@launcher.example", settings.getString(R.string.feedback_default_title,
                AppLaunchUtils.getVersionName(settings)), DeviceInfo.getInfo(settings));
        return false;
    }
}
