/*
 * Keeps the notificationAccessibilityPreference switch in step with the accessibility service.
 * When the switch is on, PermissionUtil checks whether the service component is enabled; if it is
 * not, the user is sent to grant it and the switch is turned back off. When the switch is off, the
 * service is stopped.
 */
package com.telvavio.launcher;

import android.preference.Preference;

import com.telvavio.accessibility.NotificationAccessibilityService;
import com.telvavio.launcher.util.PermissionUtil;

final class NotificationAccessToggleListener  implements Preference.OnPreferenceClickListener {
final LauncherSetting launcherSetting;

 NotificationAccessToggleListener(LauncherSetting launchersetting)
 {
 	launcherSetting = launchersetting;
 }

@Override
public final boolean onPreferenceClick(Preference preference)
 {
     LauncherSetting.logPreferenceClick(preference);
     boolean enabled = launcherSetting.notificationAccessibilityPreference.isChecked();
     if (enabled) {
     // The check uses the full component name: the package, then a slash, then the class.
     enabled = PermissionUtil.isServiceEnabled(launcherSetting, "com.telvavio.launcher/com.telvavio.accessibility.NotificationAccessibilityService");
     // Without the accessibility service the switch cannot stay on
     if (!enabled) 
     {	
          launcherSetting.requestAccessibilityPermission(launcherSetting);
          launcherSetting.notificationAccessibilityPreference.setChecked(false);
     }
     } 
     else 
     try
     {
     // This try is the whole else branch, and failures from stopping the service are ignored.
     NotificationAccessibilityService.stopService(launcherSetting);
     }
     catch (Exception exception) { }
 	return false;
 }
}
