/*
 * Handles clicks on the static smsPref checkbox. A click that leaves it checked is reverted at
 * once, and ChoseNotificationAppActivity is started to pick the notifier app.
 */
package com.telvavio.launcher;

import android.preference.Preference;

import com.telvavio.launcher.hide.ChoseNotificationAppActivity;
import com.telvavio.launcher.setting.prefs.PreferenceHelper;

/**
 * sms notify tool click listener
 */

final class SmsNotifyClickListener implements Preference.OnPreferenceClickListener {
  final LauncherSetting settings;
   SmsNotifyClickListener(final LauncherSetting stgs) {
        settings= stgs;
    }

    @Override
    public final boolean onPreferenceClick(final Preference preference) {
        LauncherSetting.handlePreferenceClick(preference);
        if (LauncherSetting.smsPref.isChecked()) {
            LauncherSetting.smsPref.setChecked(false);
            // The stored notifier string, with its default, and the same preference key are passed
            // to the activity.
            ChoseNotificationAppActivity.start(settings, PreferenceHelper.getNotifierStringWithDefault(settings,
                    "pref_more_unread_sms_count_string"), "pref_more_unread_sms_count_string");
        }
        // When the box ends unchecked, only the shared click step runs.
        return false;
    }
}
