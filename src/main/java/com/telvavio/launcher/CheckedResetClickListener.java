/*
 * Clears the desktop-unlocked flag when the preference is clicked while a separate switch, given
 * at construction, is on.
 */
package com.telvavio.launcher;

import android.preference.Preference;

import com.telvavio.launcher.setting.prefs.PreferenceHelper;
import com.kk.preferencelib.preferences.SwitchCompatPreference;

final class CheckedResetClickListener implements Preference.OnPreferenceClickListener {
 final LauncherSetting launcherSetting;
 /**
  * The switch tested on click. It is supplied by the caller and need not be the clicked
  * preference.
  */
 private final SwitchCompatPreference checkPref;

 CheckedResetClickListener(LauncherSetting settings, SwitchCompatPreference switchPreference)
 {
  launcherSetting = settings;
  
  checkPref = switchPreference;
 }

 @Override
 public final boolean onPreferenceClick(Preference preference)
 {
  LauncherSetting.logPreferenceClick(preference);
  // When the switch is off nothing is written, so the stored unlocked flag keeps its value.
  if (checkPref.isChecked())
  {

   PreferenceHelper.setDesktopUnlocked(launcherSetting, false);

  }   return false;
 }

}
