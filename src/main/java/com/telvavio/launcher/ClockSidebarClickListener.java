/*
 * Sets the sidebar clock item from its saved value: the string under pref_sidebar_clock is read
 * and passed, with the key, to setSidebarItem.
 */
package com.telvavio.launcher;

import android.preference.Preference;

import com.telvavio.launcher.setting.prefs.PreferenceHelper;

final class ClockSidebarClickListener implements Preference.OnPreferenceClickListener {
final LauncherSetting launcherSetting;
 ClockSidebarClickListener(LauncherSetting settings)
 {
  launcherSetting = settings;
 }

 @Override
 public final boolean onPreferenceClick(Preference preference)
 {
  LauncherSetting.logPreferenceClick(preference);
  // The value is read on every click, so setSidebarItem always gets what is stored at that moment.
  String action = PreferenceHelper.getPreferenceString(launcherSetting, "pref_sidebar_clock");
  launcherSetting.setSidebarItem(action, "pref_sidebar_clock");
  return false;
 }

}
