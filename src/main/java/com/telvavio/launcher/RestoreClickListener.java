/*
 * Passes a click on its preference to LauncherSetting.restoreData, with the settings activity as
 * both arguments, and returns false so the click is not consumed.
 */
package com.telvavio.launcher;

import android.preference.Preference;

final class RestoreClickListener implements Preference.OnPreferenceClickListener {
final LauncherSetting launcherSetting;
 RestoreClickListener(LauncherSetting launchersetting)
 {
 	launcherSetting = launchersetting;
 }

 @Override
 public final boolean onPreferenceClick(Preference preference)
 {
  LauncherSetting.logPreferenceClick(preference);
  LauncherSetting.restoreData(launcherSetting, launcherSetting);
  return false;
 }

}
