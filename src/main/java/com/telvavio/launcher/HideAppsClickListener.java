/*
 * Hands a click on its preference to LauncherSetting.hideApps, with the settings activity as both
 * arguments, and returns false so the click is not consumed.
 */
package com.telvavio.launcher;

import android.preference.Preference;

final class HideAppsClickListener implements Preference.OnPreferenceClickListener {
final LauncherSetting launcherSetting;

 HideAppsClickListener(LauncherSetting launchersetting) {
  launcherSetting = launchersetting;
 }

 @Override
 public final boolean onPreferenceClick(Preference preference)
 {
  LauncherSetting.logPreferenceClick(preference);
  LauncherSetting.hideApps(launcherSetting, launcherSetting);
  return false;
 }

}
