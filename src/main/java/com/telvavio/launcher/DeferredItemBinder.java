/*
 * Keeps one SpecialApp and passes it to Launcher.handleSpecialApp when run, for example after
 * being posted to a handler.
 */
package com.telvavio.launcher;

final class DeferredItemBinder implements Runnable {
    final Launcher launcher;
    private final SpecialApp item;

    DeferredItemBinder(Launcher launcher, SpecialApp app) {
        this.launcher = launcher;
        item = app;
    }

    public final void run() {
        launcher.handleSpecialApp(item);
    }
}
