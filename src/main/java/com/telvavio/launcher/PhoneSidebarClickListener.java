/*
 * On click, reads the string saved under pref_sidebar_phone and passes it with that key to
 * setSidebarItem, so the sidebar phone item follows its stored value.
 */
package com.telvavio.launcher;

import android.preference.Preference;

import com.telvavio.launcher.setting.prefs.PreferenceHelper;

final class PhoneSidebarClickListener implements Preference.OnPreferenceClickListener {
 final LauncherSetting launcherSetting;

 PhoneSidebarClickListener(LauncherSetting launchersetting)
 {
 	launcherSetting = launchersetting;
 }

 @Override
 public final boolean onPreferenceClick(Preference preference)
 {
  LauncherSetting.logPreferenceClick(preference);
  String action = PreferenceHelper.getPreferenceString(launcherSetting, "pref_sidebar_phone");
  launcherSetting.setSidebarItem(action, "pref_sidebar_phone");
  // Returning false leaves default click handling in place.
  return false;
 }

}
