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
        // If the click checked the box, access$6800 gets 1001 and the box is unchecked again; if
        // both boxes end unchecked, gesture settings update.
        if (settings.leftGesturePref.isChecked()) {
            LauncherSetting.access$6800(settings, 1001);
            settings.leftGesturePref.setChecked(false);
        } else if (!settings.rightGesturePref.isChecked()) {
            settings.updateGestureSetting(settings);
        }
        return false;
    }
}
