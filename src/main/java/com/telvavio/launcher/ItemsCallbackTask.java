/*
 * Relays an updated app list through LauncherModel.postToMainThread; the posted
 * ItemsCallbackDispatchTask does the current-callbacks check and the bindAppsUpdated call.
 */
package com.telvavio.launcher;

import java.util.ArrayList;

final class ItemsCallbackTask implements Runnable {
    private final Callbacks callback;
    final LauncherModel model;
    private final ArrayList items;

    ItemsCallbackTask(LauncherModel model, Callbacks callback, ArrayList items) {
        this.model = model;
        this.callback = callback;
        this.items = items;
    }

    public final void run() {
        LauncherModel.postToMainThread(this.model, new ItemsCallbackDispatchTask(this, this.callback, this.items));
    }
}
