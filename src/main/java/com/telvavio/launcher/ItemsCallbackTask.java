package com.telvavio.launcher;

import java.util.ArrayList;

/**
 * Forwards the updated-apps list to the main thread for binding.
 */
final class ItemsCallbackTask implements Runnable {
    private final Callbacks callback;
    final LauncherModel model;
    private final ArrayList items;

    ItemsCallbackTask(LauncherModel launcherModel, Callbacks callbacks, ArrayList arrayList) {
        this.model = launcherModel;
        this.callback = callbacks;
        this.items = arrayList;
    }

    public final void run() {
        LauncherModel.postToMainThread(this.model, new ItemsCallbackDispatchTask(this, this.callback, this.items));
    }
}
