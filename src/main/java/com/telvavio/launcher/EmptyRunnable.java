package com.telvavio.launcher;

/**
 * Runnable whose run() has no effect.
 */
final class EmptyRunnable implements Runnable {
    final Launcher launcher;

    EmptyRunnable(Launcher launcher) {
        this.launcher = launcher;
    }

    public final void run() {
    }
}
