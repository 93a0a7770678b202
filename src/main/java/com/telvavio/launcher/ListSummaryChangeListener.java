package com.telvavio.launcher;

import android.content.res.Resources;
import android.preference.ListPreference;
import android.preference.Preference;

/**
 * Sets the list summary to the label at the chosen index.
 */
final class ListSummaryChangeListener implements Preference.OnPreferenceChangeListener {
final LauncherSetting launcherSetting;
 private final ListPreference summaryPref;

  ListSummaryChangeListener(LauncherSetting launchersetting, ListPreference listpreference)
  {
  	launcherSetting = launchersetting;
 
  	summaryPref = listpreference;
  }

  @Override
  public final boolean onPreferenceChange(Preference preference, Object newValue)
  {
  	LauncherSetting.logPreferenceChange(preference, newValue);
  	Resources resources = launcherSetting.getResources();
  	String labels[] = resources.getStringArray(0x7f0f0013);
  	
  	int index = Integer.parseInt((String)newValue);
  	// The value is used as an index into the string array, for example "2" gives labels[2]. A
  	// value outside the array throws ArrayIndexOutOfBoundsException.
  	summaryPref.setSummary(labels[index]);
  	return true;
  }

}
