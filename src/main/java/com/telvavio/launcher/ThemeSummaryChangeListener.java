package com.telvavio.launcher;

import android.content.res.Resources;
import android.preference.ListPreference;
import android.preference.Preference;

/**
 * Shows the label for the chosen index. It uses the same array as ListSummaryChangeListener.
 */
final class ThemeSummaryChangeListener implements Preference.OnPreferenceChangeListener {
 final LauncherSetting launcherSetting;
 private final ListPreference summaryPref;

 ThemeSummaryChangeListener(LauncherSetting launchersetting, ListPreference listpreference)
 {
   launcherSetting = launchersetting;
  
  summaryPref = listpreference;
 }

 @Override
 public final boolean onPreferenceChange(Preference preference, Object obj)
 {
  LauncherSetting.logPreferenceChange(preference, obj);
  LauncherSetting launchersetting = launcherSetting;
  Resources resources = launchersetting.getResources();
  String as[] = resources.getStringArray(0x7f0f0013);
  
  int i = Integer.parseInt((String)obj);
  ListPreference listpreference = summaryPref;
  // The value must be a valid index into the array, or an ArrayIndexOutOfBoundsException is
  // thrown.
  String s = as[i];
  listpreference.setSummary(s);
  
   return true;
 }
}
