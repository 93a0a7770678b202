/*
 * Treats resetTogglePreference as a one-shot switch: when it is found checked on click, it is
 * passed to resetSetting and then unchecked.
 */
package com.telvavio.launcher;

import android.preference.Preference;

final class ResetToggleClickListener implements Preference.OnPreferenceClickListener {
 final LauncherSetting launcherSetting;

 ResetToggleClickListener(LauncherSetting launchersetting)
 {
 	launcherSetting = launchersetting;
 }

 @Override
 public final boolean onPreferenceClick(Preference preference)
 {
  LauncherSetting.logPreferenceClick(preference);
  boolean checked = launcherSetting.resetTogglePreference.isChecked();
  if (checked)
  {
   launcherSetting.resetSetting(launcherSetting, launcherSetting.resetTogglePreference);
   // Unchecking after the reset means the next click starts from off again.
   launcherSetting.resetTogglePreference.setChecked(false);
  }
  return false;
 }

}
