/*
 * Keeps a list by reference and passes it to Launcher.applyItems when run, so the launcher gets
 * the list's contents as they are at that moment.
 */
package com.telvavio.launcher;

import java.util.ArrayList;

final class DeferredListApplier implements Runnable {
    final Launcher launcher;
    private final ArrayList items;

    DeferredListApplier(Launcher launcher, ArrayList list) {
        this.launcher = launcher;
        items = list;
    }

    public final void run() {
        launcher.applyItems(items);
    }
}
