/*
 * When run, applies the launcher's pendingState as read at run time rather than at construction,
 * and then refreshes the folders.
 */
package com.telvavio.launcher;

final class DeferredRefreshRunnable implements Runnable {
    final Launcher launcher;

    DeferredRefreshRunnable(Launcher launcher) {
        this.launcher = launcher;
    }

    public final void run() {
        launcher.applyPendingState(launcher.pendingState);
        Launcher.refreshFolders(launcher);
    }
}
