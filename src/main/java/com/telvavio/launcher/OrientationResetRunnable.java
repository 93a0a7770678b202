package com.telvavio.launcher;

/**
 * -1 is ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, which lets the system choose orientation
 * again.
 */
final class OrientationResetRunnable implements Runnable {
    final Launcher launcher;

    OrientationResetRunnable(Launcher launcher) {
        this.launcher = launcher;
    }

    public final void run() {
        launcher.setRequestedOrientation(-1);
    }
}
