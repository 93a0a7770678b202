/*
 * Runnable tied to one Launcher that, when run, asks AppLaunchUtils whether an update check is due
 * and starts one if so.
 */
package com.telvavio.launcher;

import com.telvavio.launcher.util.AppLaunchUtils;

final class DailyUpdateCheckRunnable implements Runnable {
    final Launcher launcher;

    DailyUpdateCheckRunnable(Launcher launcher) {
        this.launcher = launcher;
    }

    /**
     * Calls checkUpdate only when isUpdateCheckDue agrees; otherwise the run does nothing.
     */
    public final void run() {
        if (AppLaunchUtils.isUpdateCheckDue(launcher))
            AppLaunchUtils.checkUpdate(launcher);
    }
}
