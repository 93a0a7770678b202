/*
 * Sets the sidebar flashlight item: on click, the string saved under pref_sidebar_flashlight is
 * read and passed, together with that key, to setSidebarItem.
 */
package com.telvavio.launcher;

import android.preference.Preference;

import com.telvavio.launcher.setting.prefs.PreferenceHelper;

final class FlashlightSidebarClickListener implements Preference.OnPreferenceClickListener {
final LauncherSetting launcherSetting;

 FlashlightSidebarClickListener(LauncherSetting launchersetting)
 {
 	launcherSetting = launchersetting;
 }

 @Override
 public final boolean onPreferenceClick(Preference preference)
 {
  LauncherSetting.logPreferenceClick(preference);
  String action = PreferenceHelper.getPreferenceString(launcherSetting, "pref_sidebar_flashlight");
  launcherSetting.setSidebarItem(action, "pref_sidebar_flashlight");
  // Returning false leaves the click unconsumed, so the preference keeps its default click
  // behaviour.
  return false;
 }

}
