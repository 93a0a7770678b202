/*
 * Forwards a click on the backup preference to LauncherSetting.transferData, passing
 * backupPreference as the third argument, where ImportClickListener passes importPreference.
 */
package com.telvavio.launcher;

import android.preference.Preference;

final class BackupClickListener implements Preference.OnPreferenceClickListener {
final LauncherSetting launcherSetting;

BackupClickListener(LauncherSetting settings)
{
	launcherSetting = settings;
}

@Override
public final boolean onPreferenceClick(Preference preference)
{
	LauncherSetting.logPreferenceClick(preference);
	LauncherSetting.transferData(launcherSetting, launcherSetting, launcherSetting.backupPreference);
	// Returning false leaves the click unconsumed, so the preference's default click handling
	// still runs.
	return false;
}

}
