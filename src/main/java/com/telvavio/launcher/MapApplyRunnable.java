package com.telvavio.launcher;

import java.util.HashMap;

final class MapApplyRunnable implements Runnable {
    final Launcher launcher;
    private final HashMap map;

    MapApplyRunnable(Launcher launcher, HashMap map) {
        this.launcher = launcher;
        this.map = map;
    }

    /**
     * Passes the map to bindWidgets by reference when run.
     */
    public final void run() {
        launcher.bindWidgets(map);
    }
}
