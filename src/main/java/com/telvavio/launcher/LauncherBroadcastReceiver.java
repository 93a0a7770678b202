/*
 * Refreshes the launcher's widgets for every broadcast it receives. It ignores the intent's action
 * and extras, so the events it reacts to depend only on how it is registered.
 */
package com.telvavio.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class LauncherBroadcastReceiver extends BroadcastReceiver {
    final Launcher launcher;

    LauncherBroadcastReceiver(Launcher launcher) {
        super();
        this.launcher = launcher;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        launcher.refreshWidgets();
    }
}
