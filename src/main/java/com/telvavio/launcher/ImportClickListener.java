package com.telvavio.launcher;

import android.preference.Preference;

/**
 * Starts an import when clicked.
 */
final class ImportClickListener implements Preference.OnPreferenceClickListener {
 final LauncherSetting launcherSetting;
 ImportClickListener(LauncherSetting launchersetting)
 {
 	launcherSetting = launchersetting;
 }

 @Override
 public final boolean onPreferenceClick(Preference preference)
 {
  LauncherSetting.logPreferenceClick(preference);
  LauncherSetting launchersetting = launcherSetting;
  LauncherSetting launchersetting1 = launcherSetting;
  // Shares transferData with BackupClickListener. Only the preference argument differs.
  LauncherSetting.transferData(launchersetting, launchersetting1, launcherSetting.importPreference);
  return false;
 }

}
