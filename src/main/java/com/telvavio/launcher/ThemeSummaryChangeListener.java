/*
 * Shows the chosen entry's label as the summary of a list preference passed in at construction,
 * looking the label up in a string array.
 */
package com.telvavio.launcher;

import android.preference.ListPreference;
import android.preference.Preference;

final class ThemeSummaryChangeListener implements Preference.OnPreferenceChangeListener {
 final LauncherSetting launcherSetting;
 /**
  * The preference whose summary is updated. It is given by the caller and need not be the one that
  * changed.
  */
 private final ListPreference summaryPref;

 ThemeSummaryChangeListener(LauncherSetting launchersetting, ListPreference listpreference)
 {
   launcherSetting = launchersetting;
  
  summaryPref = listpreference;
 }

 @Override
 public final boolean onPreferenceChange(Preference preference, Object newValue)
 {
  LauncherSetting.logPreferenceChange(preference, newValue);
  String labels[] = launcherSetting.getResources().getStringArray(0x7f0f0013);
  
  // The new value is parsed as an index, so "0" gives the first label. A non-numeric value throws
  // NumberFormatException, and one past the array's end throws ArrayIndexOutOfBoundsException.
  int index = Integer.parseInt((String)newValue);
  summaryPref.setSummary(labels[index]);
  
   return true;
 }
}
