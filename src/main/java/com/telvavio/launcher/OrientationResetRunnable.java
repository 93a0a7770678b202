/*
 * When run, clears the launcher activity's requested orientation, undoing any earlier lock set
 * with setRequestedOrientation.
 */
package com.telvavio.launcher;

import android.content.pm.ActivityInfo;

/**
 * SCREEN_ORIENTATION_UNSPECIFIED lets the system choose orientation again.
 */
final class OrientationResetRunnable implements Runnable {
    final Launcher launcher;

    OrientationResetRunnable(Launcher launcher) {
        this.launcher = launcher;
    }

    public final void run() {
        launcher.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }
}
