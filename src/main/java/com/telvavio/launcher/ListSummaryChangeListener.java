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
  public final boolean onPreferenceChange(Preference preference, Object obj)
  {
  	LauncherSetting.logPreferenceChange(preference, obj);
  	LauncherSetting launchersetting = launcherSetting;
  	Resources resources = launchersetting.getResources();
  	String as[] = resources.getStringArray(0x7f0f0013);
  	
  	int i = Integer.parseInt((String)obj);
  	ListPreference listpreference = summaryPref;
  	// The value is used as an index into the string array, for example "2" gives as[2]. A value
  	// outside the array throws ArrayIndexOutOfBoundsException.
  	String s = as[i];
  	listpreference.setSummary(s);
  	return true;
  }

}
