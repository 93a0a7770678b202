package com.telvavio.launcher;

import android.view.View;

import com.telvavio.launcher.util.Analytics;
import com.telvavio.launcher.util.LauncherUtils;

final class EditModeLongClickListener implements View.OnLongClickListener {
    final Launcher launcher;

    EditModeLongClickListener(Launcher launcher) {
        this.launcher = launcher;
    }

    public final boolean onLongClick(View view) {
        LauncherUtils.openSystemSettings(launcher);
        Analytics.logEvent("Launcher", "editMode_SYS_setting_by_long_click");
        // Returning true consumes the long press, so no ordinary click follows the settings screen
        // opening.
        return true;
    }
}
