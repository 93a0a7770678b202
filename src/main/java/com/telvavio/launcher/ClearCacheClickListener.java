package com.telvavio.launcher;

import android.preference.Preference;

/**
 * Clears the cache when the preference is clicked.
 */
final class ClearCacheClickListener implements Preference.OnPreferenceClickListener {
 final LauncherSetting launcherSetting;
 ClearCacheClickListener(LauncherSetting launchersetting)
 {
  launcherSetting = launchersetting;
 }

 @Override
 public final boolean onPreferenceClick(Preference preference)
 {
  LauncherSetting.logPreferenceClick(preference);
  LauncherSetting launchersetting = launcherSetting;
  LauncherSetting launchersetting1 = launcherSetting;
  // Both arguments are the same settings screen instance.
  LauncherSetting.clearCache(launchersetting, launchersetting1);
  // Returning false leaves the click to the default preference handling.
  return false;
 }

}
