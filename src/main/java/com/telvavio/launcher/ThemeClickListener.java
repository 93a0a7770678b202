/*
 * Passes a click on the theme preference to LauncherSetting.selectTheme, with the settings
 * activity as both arguments, and returns false so the click is not consumed.
 */
package com.telvavio.launcher;

import android.preference.Preference;

final class ThemeClickListener implements Preference.OnPreferenceClickListener {
final LauncherSetting launcherSetting;

 ThemeClickListener(LauncherSetting launchersetting)
 {
 	launcherSetting = launchersetting;
 }

 @Override
 public final boolean onPreferenceClick(Preference preference)
 {   LauncherSetting.logPreferenceClick(preference);
     LauncherSetting.selectTheme(launcherSetting, launcherSetting);
     return false;
 }

}
