package com.telvavio.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

/**
 * Any intent delivered here ends the launcher process; onReceive never looks at the action or
 * extras.
 */
final class ProcessKillReceiver extends BroadcastReceiver {
    final Launcher launcher;

    ProcessKillReceiver(Launcher launcher) {
        super();
        this.launcher = launcher;
    }

    public final void onReceive(Context context, Intent intent) {
        // Ends the launcher's own process.
        Process.killProcess(Process.myPid());
    }
}
