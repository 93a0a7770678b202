package com.telvavio.launcher;

final class DeferredCallbackRunnable implements Runnable {
    DeferredCallbackRunnable() {
    }

    /**
     * Acts only on static Launcher state and holds no instance reference.
     */
    public final void run() {
        Launcher.clearPendingAppWidgetId();
    }
}
