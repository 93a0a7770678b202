/*
 * Stops the notification accessibility service when the notificationAccessPreference switch is
 * found off at click time.
 */
package com.telvavio.launcher;

import android.preference.Preference;

import com.telvavio.accessibility.NotificationAccessibilityService;

final class NotificationAccessClickListener implements Preference.OnPreferenceClickListener {
final LauncherSetting launcherSetting;

 NotificationAccessClickListener(LauncherSetting launchersetting)
 {
 	launcherSetting = launchersetting;
 }

@Override
public final boolean onPreferenceClick(Preference preference)
 {
 	LauncherSetting.logPreferenceClick(preference);
 	// The switch state is read from the activity's field, not from the preference argument.
 	boolean checked = launcherSetting.notificationAccessPreference.isChecked();
 	if (!checked)
 	{ try
     {
     // Any exception from stopping the service is swallowed, so the click still completes and
     // returns false.
     NotificationAccessibilityService.stopService(launcherSetting);
     }
     catch (Exception exception) { }
 	}
 	return false;
 }
}
