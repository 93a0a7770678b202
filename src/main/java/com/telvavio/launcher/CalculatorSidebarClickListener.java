/*
 * Reads the string stored under pref_sidebar_calculator and hands it, with the same key, to
 * setSidebarItem, so the sidebar calculator item follows its saved value. The camera, clock,
 * flashlight and phone listeners follow the same pattern, each with its own key.
 */
package com.telvavio.launcher;

import android.preference.Preference;

import com.telvavio.launcher.setting.prefs.PreferenceHelper;

final class CalculatorSidebarClickListener implements Preference.OnPreferenceClickListener {
final LauncherSetting launcherSetting;

 CalculatorSidebarClickListener(LauncherSetting settings)
 {
  launcherSetting = settings;
 }

 @Override
 public final boolean onPreferenceClick(Preference preference)
 {
  LauncherSetting.logPreferenceClick(preference);
  String action = PreferenceHelper.getPreferenceString(launcherSetting, "pref_sidebar_calculator");
  launcherSetting.setSidebarItem(action, "pref_sidebar_calculator");
  return false;
 }

}
