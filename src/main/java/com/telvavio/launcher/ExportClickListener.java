package com.telvavio.launcher;

import android.preference.Preference;

/**
 * Starts a data export when clicked.
 */
final class ExportClickListener implements Preference.OnPreferenceClickListener {
 final LauncherSetting launcherSetting;

 ExportClickListener(LauncherSetting launchersetting)
 {
 	launcherSetting = launchersetting;
 }

 @Override
 public final boolean onPreferenceClick(Preference preference)
 {
  LauncherSetting.logPreferenceClick(preference);
  LauncherSetting launchersetting = launcherSetting;
  LauncherSetting launchersetting1 = launcherSetting;
  // Both arguments are the same settings screen.
  LauncherSetting.exportData(launchersetting, launchersetting1);
  return false;
 }

}
