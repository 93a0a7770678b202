/*
 * Starts this app's notification service with the ACTION_NOTIFICATION action whenever the switch
 * changes. It sends operation 8 when the switch turns on and 9 when it turns off.
 */
package com.telvavio.launcher;

import android.content.Intent;
import android.preference.Preference;

final class NotificationToggleListener implements Preference.OnPreferenceChangeListener {
 final LauncherSetting launcherSetting;

 NotificationToggleListener(LauncherSetting launchersetting)
 {
 
	launcherSetting = launchersetting;
 }

 @Override
 public final boolean onPreferenceChange(Preference preference, Object newValue)
 {
   // newValue must be a Boolean, as a switch preference supplies; anything else throws
   // ClassCastException.
   if (((Boolean)newValue).booleanValue())
   {
   	// setPackage limits the intent to this app's own package.
   	launcherSetting.startService((new Intent("com.telvavio.ACTION_NOTIFICATION")).setPackage(launcherSetting.getPackageName()).putExtra("extra_tools_notify_operation", 8));
   }
   else
   {
   	launcherSetting.startService((new Intent("com.telvavio.ACTION_NOTIFICATION")).setPackage(launcherSetting.getPackageName()).putExtra("extra_tools_notify_operation", 9));
   }
   return true;
 }
}
