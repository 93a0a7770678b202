/*
 * Delegates a click to LauncherSetting.clearCache, passing the settings activity as both
 * arguments, and returns false so default click handling still runs.
 */
package com.telvavio.launcher;

import android.preference.Preference;

final class ClearCacheClickListener implements Preference.OnPreferenceClickListener {
 final LauncherSetting launcherSetting;
 ClearCacheClickListener(LauncherSetting settings)
 {
  launcherSetting = settings;
 }

 @Override
 public final boolean onPreferenceClick(Preference preference)
 {
  LauncherSetting.logPreferenceClick(preference);
  LauncherSetting.clearCache(launcherSetting, launcherSetting);
  return false;
 }

}
