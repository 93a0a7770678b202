/*
 * Starts or stops SwitchService as the sidebar switch changes. Turning it on stops a running
 * instance and then starts it again, subject to the overlay permission when
 * FeatureFlags.overlayRequired is set. Turning it off stops the service only if it is running.
 */
package com.telvavio.launcher;

import android.content.Intent;
import android.preference.Preference;
import android.provider.Settings;

import com.telvavio.sidebar.SwitchService;

final class SidebarServiceToggleListener implements Preference.OnPreferenceChangeListener {
 final LauncherSetting launcherSetting;

 SidebarServiceToggleListener(LauncherSetting launchersetting)
 {
 	launcherSetting = launchersetting;
 }

 @Override
 public final boolean onPreferenceChange(Preference preference, Object newValue)
 {
   LauncherSetting.logPreferenceChange(preference, newValue);
   Intent intent = new Intent(launcherSetting, SwitchService.class);
   if (((Boolean)newValue).booleanValue())
   {
    // Restart the service if it is already running
    if (SwitchService.isRunning())
     launcherSetting.stopService(intent);
    
    if (FeatureFlags.overlayRequired) {
    	// Without the permission the service is not started, yet the switch value is still
    	// accepted below.
    	if (Settings.canDrawOverlays(launcherSetting.getApplicationContext()))
     		launcherSetting.startService(intent);
    }
    else
     launcherSetting.startService(intent);
   } else
   if (SwitchService.isRunning())
    launcherSetting.stopService(intent);
   return true;
 }
}
