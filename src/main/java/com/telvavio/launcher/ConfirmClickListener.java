package com.telvavio.launcher;

import android.content.DialogInterface;

import com.telvavio.launcher.util.AppLaunchUtils;

/**
 * Only mode 1 does anything. It launches the app in name, whichever dialog button was pressed.
 */
final class ConfirmClickListener implements android.content.DialogInterface.OnClickListener {
    final Launcher launcher;
    private final int mode;
    private final String name;

    ConfirmClickListener(Launcher launcher, int mode, String name) {
        this.launcher = launcher;
        this.mode = mode;
        this.name = name;
    }

    public final void onClick(DialogInterface dialog, int which) {
        if (mode == 1) {
            AppLaunchUtils.launchApp(launcher, name);
        }
    }
}
