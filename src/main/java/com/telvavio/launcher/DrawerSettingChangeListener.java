package com.telvavio.launcher;

import android.preference.Preference;

import com.midelor.settings.SettingsData;

/**
 * A row of the grid drawer's settings: the value goes to the drawer's own preferences
 * (trebuchet_preferences), whose listener the open drawer is.
 */
final class DrawerSettingChangeListener implements Preference.OnPreferenceChangeListener {

    @Override
    public final boolean onPreferenceChange(Preference preference, Object value) {
        LauncherSetting.logPreferenceChange(preference, value);
        if (value instanceof Boolean) {
            SettingsData.putBoolean(preference.getContext(), preference.getKey(), (Boolean) value);
        } else {
            SettingsData.putString(preference.getContext(), preference.getKey(), (String) value);
        }
        return true;
    }
}
