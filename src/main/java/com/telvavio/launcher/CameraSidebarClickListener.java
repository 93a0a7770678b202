/*
 * On click, loads the saved pref_sidebar_camera string and passes it with that key to
 * setSidebarItem.
 */
package com.telvavio.launcher;

import android.preference.Preference;

import com.telvavio.launcher.setting.prefs.PreferenceHelper;

final class CameraSidebarClickListener implements Preference.OnPreferenceClickListener {
final LauncherSetting launcherSetting;
 CameraSidebarClickListener(LauncherSetting settings)
 {
 	launcherSetting = settings;
 }

 @Override
 public final boolean onPreferenceClick(Preference preference)
 {
  LauncherSetting.logPreferenceClick(preference);
  // The key is used twice: once to read the stored value and once to tell setSidebarItem which
  // item to update.
  String action = PreferenceHelper.getPreferenceString(launcherSetting, "pref_sidebar_camera");
  launcherSetting.setSidebarItem(action, "pref_sidebar_camera");
  return false;
 }

}
