package com.telvavio.launcher;

import android.preference.Preference;

/**
 * left gesture click listener
 */

final class LeftGestureClickListener implements Preference.OnPreferenceClickListener {
     final LauncherSetting settings;

    LeftGestureClickListener(final LauncherSetting stgs) {
        settings = stgs;
    }

    @Override
    public final boolean onPreferenceClick(final Preference preference) {
        LauncherSetting.handlePreferenceClick(preference);
        // If the click checked the box, chooseGestureApp gets REQUEST_LEFT_GESTURE and the box is
        // unchecked again; if both boxes end unchecked, gesture settings update.
        if (settings.leftGesturePref.isChecked()) {
            LauncherSetting.chooseGestureApp(settings, LauncherSetting.REQUEST_LEFT_GESTURE);
            settings.leftGesturePref.setChecked(false);
        } else if (!settings.rightGesturePref.isChecked()) {
            settings.updateGestureSetting(settings);
        }
        return false;
    }
}
