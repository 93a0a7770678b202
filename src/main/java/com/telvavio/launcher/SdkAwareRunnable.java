/*
 * When run, on API 16 and above, asks the launcher to enable its full layout. On older versions it
 * hides the status bar instead and, if fullscreen is set, enables preview.
 */
package com.telvavio.launcher;

import android.os.Build;

import com.telvavio.launcher.util.StatusBarUtils;

final class SdkAwareRunnable implements Runnable {
    final Launcher launcher;

    SdkAwareRunnable(Launcher launcher) {
        this.launcher = launcher;
    }

    public final void run() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            launcher.enableFullLayout();
        } else {
            StatusBarUtils.setStatusBarHidden(launcher, true);
            if (launcher.fullscreen) {
                Launcher.setPreviewEnabled(launcher, true);
            }
        }
    }
}
