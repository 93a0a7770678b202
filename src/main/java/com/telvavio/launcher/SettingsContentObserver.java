/*
 * Forwards every observed content change, whether self-made or not, to Launcher.onSettingsChanged.
 */
package com.telvavio.launcher;

import android.database.ContentObserver;
import android.os.Handler;

final class SettingsContentObserver extends ContentObserver {
    final Launcher launcher;

    public SettingsContentObserver(Launcher launcher) {
        // The Handler binds to the Looper of the constructing thread, so onChange runs on that
        // thread.
        super(new Handler());
        this.launcher = launcher;
    }

    @Override
    public final void onChange(boolean selfChange) {
        Launcher.onSettingsChanged(launcher);
    }
}
