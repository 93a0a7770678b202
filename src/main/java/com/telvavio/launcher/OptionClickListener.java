/*
 * When its preference is clicked while optionPreference is checked, calls disableOption on the
 * settings activity. An unchecked state does nothing, and the click is never consumed.
 */
package com.telvavio.launcher;

import android.preference.Preference;

final class OptionClickListener implements Preference.OnPreferenceClickListener {
 final LauncherSetting launcherSetting;

 OptionClickListener(LauncherSetting launchersetting)
 {
  launcherSetting = launchersetting;
 }

@Override
public final boolean onPreferenceClick(Preference preference)
 {
  LauncherSetting.logPreferenceClick(preference);
  boolean checked = launcherSetting.optionPreference.isChecked();
  if (checked)
  {
   launcherSetting.disableOption();
  }
  return false;
 }

}
