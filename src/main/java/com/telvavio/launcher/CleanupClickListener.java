/*
 * Forwards a click on its preference to AppLaunchUtils.cleanup, with the settings activity as
 * context, then returns false so the click is not consumed.
 */
package com.telvavio.launcher;

import android.preference.Preference;

import com.telvavio.launcher.util.AppLaunchUtils;

final class CleanupClickListener implements Preference.OnPreferenceClickListener 
{ final LauncherSetting launcherSetting;

 CleanupClickListener(LauncherSetting settings) 
 {
  launcherSetting = settings;
 }

 @Override
 public final boolean onPreferenceClick(Preference preference) 
 { LauncherSetting.logPreferenceClick(preference);
  AppLaunchUtils.cleanup(launcherSetting);
  return false;
 }

}
