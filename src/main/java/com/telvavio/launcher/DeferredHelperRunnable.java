package com.telvavio.launcher;

import com.telvavio.launcher.util.AppLaunchUtils;

final class DeferredHelperRunnable implements Runnable {
    final Launcher launcher;

    DeferredHelperRunnable(Launcher launcher) {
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
