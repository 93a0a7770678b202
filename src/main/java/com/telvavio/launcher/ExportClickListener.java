/*
 * Passes a click on the export preference to LauncherSetting.exportData, with the settings
 * activity as both arguments, then returns false so the click is not consumed.
 */
package com.telvavio.launcher;

import android.preference.Preference;

final class ExportClickListener implements Preference.OnPreferenceClickListener {
 final LauncherSetting launcherSetting;

 ExportClickListener(LauncherSetting settings)
 {
 	launcherSetting = settings;
 }

 @Override
 public final boolean onPreferenceClick(Preference preference)
 {
  LauncherSetting.logPreferenceClick(preference);
  LauncherSetting.exportData(launcherSetting, launcherSetting);
  return false;
 }

}
