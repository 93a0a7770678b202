/*
 * Captures a drag flag at construction and passes it to Launcher.setDragEnabled whenever the
 * runnable is later run.
 */
package com.telvavio.launcher;

final class DeferredFlagRunner implements Runnable {
    final Launcher launcher;
    private final boolean dragEnabled;

    DeferredFlagRunner(Launcher launcher, boolean dragEnabled) {
        this.launcher = launcher;
        this.dragEnabled = dragEnabled;
    }

    public final void run() {
        launcher.setDragEnabled(dragEnabled);
    }
}
