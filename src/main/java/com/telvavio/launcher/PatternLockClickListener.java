package com.telvavio.launcher;

import android.preference.Preference;

import com.telvavio.launcher.locker.UnlockPatternActivity;
import com.telvavio.launcher.setting.prefs.PreferenceHelper;

/**
 * With no saved pattern, starts creating one. Otherwise the existing pattern must be entered
 * first.
 */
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
  LauncherSetting launchersetting = launcherSetting;
  String pattern = PreferenceHelper.getUnlockPattern(launchersetting);
  // Without a saved pattern one is created, otherwise it must be entered first
  if (pattern == null || pattern.isEmpty()) {
  LauncherSetting launchersetting1 = launcherSetting;
  LauncherSetting launchersetting2 = launcherSetting;
  LauncherSetting.createUnlockPattern(launchersetting1, launchersetting2);
  } else
  		UnlockPatternActivity.start(launcherSetting, 1102, null, null);
  return false;
 }

}
