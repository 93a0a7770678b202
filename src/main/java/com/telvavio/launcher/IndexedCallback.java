package com.telvavio.launcher;

/**
 * LauncherCallback that carries a mutable index, which starts at zero.
 */
final class IndexedCallback implements LauncherCallback {
    final Launcher launcher;
    int index;

    IndexedCallback(Launcher launcher) {
        this.launcher = launcher;
        index = 0;
    }
}
