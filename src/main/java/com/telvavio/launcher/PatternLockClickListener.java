/*
 * Routes a click on the pattern lock preference. With no saved unlock pattern it calls
 * LauncherSetting.createUnlockPattern; otherwise it opens UnlockPatternActivity to check the
 * existing one.
 */
package com.telvavio.launcher;

import android.preference.Preference;

import com.telvavio.launcher.locker.UnlockPatternActivity;
import com.telvavio.launcher.setting.prefs.PreferenceHelper;

final class PatternLockClickListener implements Preference.OnPreferenceClickListener {
final LauncherSetting launcherSetting;

 PatternLockClickListener(LauncherSetting launchersetting)
 {
 	launcherSetting = launchersetting;
 }

 @Override
 public final boolean onPreferenceClick(Preference preference)
 {
  LauncherSetting.logPreferenceClick(preference);
  // Both null and an empty string count as no pattern. A saved pattern is checked in
  // UnlockPatternActivity, started with REQUEST_CHECK_PATTERN so its result returns to the
  // settings activity under that code.
  String pattern = PreferenceHelper.getUnlockPattern(launcherSetting);
  // Without a saved pattern one is created, otherwise it must be entered first
  if (pattern == null || pattern.isEmpty()) {
  LauncherSetting.createUnlockPattern(launcherSetting, launcherSetting);
  } else
  		UnlockPatternActivity.start(launcherSetting, LauncherSetting.REQUEST_CHECK_PATTERN, null, null);
  // The click is not consumed in either branch.
  return false;
 }

}
