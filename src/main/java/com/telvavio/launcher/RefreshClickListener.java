/*
 * Calls LauncherSetting.refreshDesktop with the settings activity when its preference is clicked,
 * then returns false so the click is not consumed.
 */
package com.telvavio.launcher;

import android.preference.Preference;

final class RefreshClickListener implements Preference.OnPreferenceClickListener {
final LauncherSetting launcherSetting;
 RefreshClickListener(LauncherSetting launchersetting)
 {
 	launcherSetting = launchersetting;
 }

 @Override
 public final boolean onPreferenceClick(Preference preference)
 {
  LauncherSetting.logPreferenceClick(preference);
  LauncherSetting.refreshDesktop(launcherSetting);
  return false;
 }

}
