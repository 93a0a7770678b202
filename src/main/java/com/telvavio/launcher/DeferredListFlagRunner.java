/*
 * Holds two package lists and a removed flag, and passes all three unchanged to
 * Launcher.applyLists when run. The lists are kept by reference, so any changes made to them
 * before the run are seen.
 */
package com.telvavio.launcher;

import java.util.ArrayList;

final class DeferredListFlagRunner implements Runnable {
    final Launcher launcher;
    private final ArrayList packages;
    private final ArrayList addedApps;
    private final boolean removed;

    DeferredListFlagRunner(Launcher launcher, ArrayList packages, ArrayList addedApps, boolean removed) {
        this.launcher = launcher;
        this.packages = packages;
        this.addedApps = addedApps;
        this.removed = removed;
    }

    public final void run() {
        launcher.applyLists(packages, addedApps, removed);
    }
}
