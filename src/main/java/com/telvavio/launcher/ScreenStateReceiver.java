package com.telvavio.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telvavio.launcher.setting.prefs.PreferenceHelper;
import com.telvavio.tools.NotificationService;

final class ScreenStateReceiver extends BroadcastReceiver {
    final Launcher launcher;

    ScreenStateReceiver(Launcher launcher) {
        super();
        this.launcher = launcher;
    }

    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("android.intent.action.SCREEN_OFF".equals(action)) {
            // userPresent is set before updateRunningState so that call sees the new value.
            launcher.userPresent = false;
            launcher.dragLayer.clearOverlays();
            launcher.updateRunningState();
            // The stored flag and desktopLocked[0] are both set to false together, keeping them in
            // step.
            if (PreferenceHelper.isDesktopLocked(launcher)) {
                PreferenceHelper.setDesktopUnlocked(launcher, false);
                launcher.desktopLocked[0] = false;
            }

            // workspace is static and may be null here.
            if (Launcher.workspace != null) {
                Launcher.workspace.onScreenOff();
            }

            return;
        } else if ("android.intent.action.USER_PRESENT".equals(action)) {
            launcher.userPresent = true;
            // Below API 21 the notification service is started on every unlock.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
                NotificationService.start(launcher);
            }
            launcher.updateRunningState();
        }
    }
}
