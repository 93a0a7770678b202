/*
 * Runnable that, when run, clears the pending app widget id kept by Launcher.
 */
package com.telvavio.launcher;

final class ClearPendingWidgetIdRunnable implements Runnable {
    ClearPendingWidgetIdRunnable() {
    }

    /**
     * Acts only on static Launcher state and holds no instance reference.
     */
    public final void run() {
        Launcher.clearPendingAppWidgetId();
    }
}
