/*
 * Forwards a click to LauncherSetting.resetAllSettings with the settings activity, and returns
 * false so the click is left unconsumed for default handling.
 */
package com.telvavio.launcher;

import android.preference.Preference;

final class ResetSettingsClickListener implements Preference.OnPreferenceClickListener {
final LauncherSetting launcherSetting;

  ResetSettingsClickListener(LauncherSetting launchersetting)
  {
 	 launcherSetting = launchersetting;
  }

  @Override
  public final boolean onPreferenceClick(Preference preference)
  {  LauncherSetting.logPreferenceClick(preference);
     LauncherSetting.resetAllSettings(launcherSetting);
     return false;
 }

}
