/*
 * Keeps one SpecialApp and passes it to Launcher.handleSpecialApp when run, so the handling
 * happens at a later time.
 */
package com.telvavio.launcher;

final class DeferredItemLoader implements Runnable {
    final Launcher launcher;
    private final SpecialApp item;

    DeferredItemLoader(Launcher launcher, SpecialApp app) {
        this.launcher = launcher;
        item = app;
    }

    public final void run() {
        launcher.handleSpecialApp(item);
    }
}
