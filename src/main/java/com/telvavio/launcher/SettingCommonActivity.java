/*
 * Builds its preference screen in code. The first entry opens HideAppsShowActivity through its
 * intent; the second goes through onPreferenceClick, which starts the same activity through
 * startForHideApps.
 */
package com.telvavio.launcher;

import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

/** The common settings: the hidden apps and the private folder. */
public class SettingCommonActivity extends PreferenceActivity implements Preference.OnPreferenceClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this);
        Preference hideApps = new Preference(this);
        hideApps.setTitle(R.string.jar_setting_common_setting_hide_app);
        hideApps.setIntent(new Intent(this, HideAppsShowActivity.class));
        screen.addPreference(hideApps);
        Preference privateFolder = new Preference(this);
        privateFolder.setTitle(R.string.jar_setting_common_setting_hide_app_notifications_title);
        // Only this entry has the listener, so onPreferenceClick does not need to check which
        // preference was clicked.
        privateFolder.setOnPreferenceClickListener(this);
        screen.addPreference(privateFolder);
        setPreferenceScreen(screen);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        HideAppsShowActivity.startForHideApps(this);
        // Returning true marks the click as handled.
        return true;
    }
}
