package com.telvavio.launcher;

/**
 * Named thread that fills the given ItemHolder through loadItemsInBackground.
 */
final class ModelLoadThread extends Thread {
    final Launcher launcher;
    private final ItemHolder data;

    ModelLoadThread(Launcher launcher, String name, ItemHolder data) {
        super(name);
        this.launcher = launcher;
        this.data = data;
    }

    public final void run() {
        Launcher.loadItemsInBackground(launcher, data);
    }
}
