/*
 * Store preference click handler: after the shared handlePreferenceClick step it launches
 * KKStoreTabHostActivity from the settings activity. Returning false leaves the click unconsumed.
 */
package com.telvavio.launcher;

import android.preference.Preference;

import com.telvavio.launcher.theme.store.KKStoreTabHostActivity;

/**
 * open kk store
 */

final class StoreOpenClickListener implements Preference.OnPreferenceClickListener {
    final LauncherSetting settings;
    StoreOpenClickListener(final LauncherSetting stgs) {
        settings = stgs;
    }
    @Override
    public final boolean onPreferenceClick(final Preference preference) {
        LauncherSetting.handlePreferenceClick(preference);
        KKStoreTabHostActivity.launch(settings);
        return false;
    }
}
