package com.telvavio.launcher;

/**
 * Leaves edit mode through transitionTo, animated and with a null completion callback.
 */
final class ExitEditModeRunnable implements Runnable {
    final Launcher launcher;
    private final boolean animate;
    private final Runnable callback;

    ExitEditModeRunnable(Launcher launcher) {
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
