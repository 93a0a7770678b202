package com.telvavio.launcher;

import com.telvavio.launcher.util.AppLaunchUtils;

final class DailyUpdateCheckRunnable implements Runnable {
    final Launcher launcher;

    DailyUpdateCheckRunnable(Launcher launcher) {
        this.launcher = launcher;
    }

    /**
     * Calls refresh only when shouldRefresh agrees; otherwise the run does nothing.
     */
    public final void run() {
        if (AppLaunchUtils.shouldRefresh(launcher))
            AppLaunchUtils.refresh(launcher);
    }
}
