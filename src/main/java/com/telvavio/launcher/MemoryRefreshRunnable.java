/*
 * Wraps the MemoryInfo refresh in a Runnable so it can be posted to a handler or scheduled.
 */
package com.telvavio.launcher;

import com.telvavio.cleanupwidget.MemoryInfo;

final class MemoryRefreshRunnable implements Runnable {
    final Launcher launcher;

    MemoryRefreshRunnable(Launcher launcher) {
        this.launcher = launcher;
    }

    /**
     * Calls MemoryInfo.refresh with the launcher as context each time it runs.
     */
    public final void run() {
        MemoryInfo.refresh(launcher);
    }
}
