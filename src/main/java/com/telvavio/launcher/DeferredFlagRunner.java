package com.telvavio.launcher;

/**
 * Captures the flag at construction, so later changes to the caller's value don't affect it.
 */
final class DeferredFlagRunner implements Runnable {
    final Launcher launcher;
    private final boolean visible;

    DeferredFlagRunner(Launcher launcher, boolean z) {
        this.launcher = launcher;
        visible = z;
    }

    public final void run() {
        launcher.setDragEnabled(visible);
    }
}
