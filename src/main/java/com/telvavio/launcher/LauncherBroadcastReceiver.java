package com.telvavio.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class LauncherBroadcastReceiver extends BroadcastReceiver {
    final Launcher launcher;

    private LauncherBroadcastReceiver(Launcher launcher) {
        super();
        this.launcher = launcher;
    }

    /**
     * The byte argument is ignored; this just delegates.
     */
    LauncherBroadcastReceiver(Launcher launcher, byte unused) {
        this(launcher);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        launcher.refreshWidgets();
    }
}
