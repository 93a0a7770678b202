/*
 * Watches the column count setting and forces the dock width margin to "0" once seven or more
 * columns are chosen.
 */
package com.telvavio.launcher;

import android.preference.Preference;

import com.telvavio.launcher.setting.prefs.PreferenceHelper;

final class GridLimitChangeListener implements Preference.OnPreferenceChangeListener {
 final LauncherSetting launcherSetting;
 GridLimitChangeListener(LauncherSetting launchersetting)
 {
  launcherSetting = launchersetting;
 }

 @Override
 public final boolean onPreferenceChange(Preference preference, Object newValue)
 {
  LauncherSetting.logPreferenceChange(preference, newValue);
  int columns = Integer.parseInt((String)newValue);
  // Example: "7" or "8" writes margin "0", while "6" leaves the stored margin untouched.
  if (columns >= 7)
  {
   PreferenceHelper.setDockWidthMargin(launcherSetting, "0");
  }
  // Returning true accepts the new column count in every case.
  return true;
 }

}
