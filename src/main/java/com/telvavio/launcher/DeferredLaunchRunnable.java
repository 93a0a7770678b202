package com.telvavio.launcher;

/**
 * Runs the launcher transition with animation and a null completion callback.
 */
final class DeferredLaunchRunnable implements Runnable {
    final Launcher launcher;
    private final boolean animate;
    private final Runnable callback;

    DeferredLaunchRunnable(Launcher launcher) {
        this.launcher = launcher;
        animate = true;
        callback = null;
    }

    public final void run() {
        if (animate) {
            launcher.transitionTo(true, callback);
        } else {
            Launcher.finishTransition(launcher);
        }
    }
}
