/*
 * Forwards a click to LauncherSetting.transferData with importPreference as the third argument.
 * BackupClickListener makes the same call with backupPreference, so that argument is what tells
 * the two apart.
 */
package com.telvavio.launcher;

import android.preference.Preference;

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
  LauncherSetting.transferData(launcherSetting, launcherSetting, launcherSetting.importPreference);
  return false;
 }

}
