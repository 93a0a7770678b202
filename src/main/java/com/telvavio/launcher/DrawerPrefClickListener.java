/*
 * Drawer preference click handler: runs the shared handlePreferenceClick step, then passes the
 * clicked preference itself to settings.openPreference. Returning false keeps the framework's
 * default click handling.
 */
package com.telvavio.launcher;

import android.preference.Preference;

/**
 * drawer
 */

final class DrawerPrefClickListener implements Preference.OnPreferenceClickListener {
       final LauncherSetting settings;
    DrawerPrefClickListener(final LauncherSetting stgs) {
        settings= stgs;
    }
     @Override
    public final boolean onPreferenceClick(final Preference preference) {
        LauncherSetting.handlePreferenceClick(preference);
        settings.openPreference(preference);
        return false;
    }
}
