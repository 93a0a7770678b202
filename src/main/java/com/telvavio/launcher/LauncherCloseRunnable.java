/*
 * When run, calls refreshDesktop on the launcher with the argument false.
 */
package com.telvavio.launcher;

final class LauncherCloseRunnable implements Runnable {
    final Launcher launcher;

    LauncherCloseRunnable(Launcher launcher) {
        this.launcher = launcher;
    }

    public final void run() {
        launcher.refreshDesktop(false);
    }
}
