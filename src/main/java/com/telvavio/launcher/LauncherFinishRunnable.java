/*
 * When run, calls finishLaunch on the launcher this runnable was created with.
 */
package com.telvavio.launcher;

final class LauncherFinishRunnable implements Runnable {
    final Launcher launcher;

    LauncherFinishRunnable(Launcher launcher) {
        this.launcher = launcher;
    }

    public final void run() {
        launcher.finishLaunch();
    }
}
