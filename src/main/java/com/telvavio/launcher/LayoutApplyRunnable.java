package com.telvavio.launcher;

import java.util.ArrayList;

/**
 * Binds items from start to end when run. The list is held by reference, so later changes to it
 * are seen.
 */
final class LayoutApplyRunnable implements Runnable {
    final Launcher launcher;
    private final ArrayList items;
    private final int start;
    private final int end;
    private final boolean animate;

    LayoutApplyRunnable(Launcher launcher, ArrayList items, int start, int end, boolean animate) {
        this.launcher = launcher;
        this.items = items;
        this.start = start;
        this.end = end;
        this.animate = animate;
    }

    public final void run() {
        launcher.bindItemsRange(items, start, end, animate);
    }
}
