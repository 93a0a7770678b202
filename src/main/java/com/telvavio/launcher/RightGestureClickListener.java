package com.telvavio.launcher;

import android.preference.Preference;

/**
 * right gesture click listener
 */

final class RightGestureClickListener implements Preference.OnPreferenceClickListener {
         final LauncherSetting settings;

    RightGestureClickListener(final LauncherSetting stgs) {
        settings = stgs;
    }

    @Override
    public final boolean onPreferenceClick(final Preference preference) {
        LauncherSetting.handlePreferenceClick(preference);
        // Mirrors the left gesture: a checked box sends REQUEST_RIGHT_GESTURE to chooseGestureApp
        // and is unchecked again; if both boxes end unchecked, gesture settings update.
        if (settings.rightGesturePref.isChecked()) {
            LauncherSetting.chooseGestureApp(settings, LauncherSetting.REQUEST_RIGHT_GESTURE);
            settings.rightGesturePref.setChecked(false);
        } else if (!settings.leftGesturePref.isChecked()) {
            settings.updateGestureSetting(settings);
        }
        return false;
    }
}
