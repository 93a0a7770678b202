package com.telvavio.launcher;

import android.preference.Preference;

import com.telvavio.launcher.setting.prefs.PreferenceHelper;

/**
 * Calculator sidebar entry. It reads its stored value and passes it with its key to
 * setSidebarItem.
 */
final class CalculatorSidebarClickListener implements Preference.OnPreferenceClickListener {
final LauncherSetting launcherSetting;

 CalculatorSidebarClickListener(LauncherSetting launchersetting)
 {
  launcherSetting = launchersetting;
 }

 @Override
 public final boolean onPreferenceClick(Preference preference)
 {
  LauncherSetting.logPreferenceClick(preference);
  LauncherSetting launchersetting = launcherSetting;
  LauncherSetting launchersetting1 = launcherSetting;
  // The key must match in both calls.
  String action = PreferenceHelper.getPreferenceString(launchersetting1, "pref_sidebar_calculator");
  launchersetting.setSidebarItem(action, "pref_sidebar_calculator");
  return false;
 }

}
