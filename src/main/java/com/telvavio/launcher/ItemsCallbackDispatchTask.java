/*
 * Passes an updated app list to bindAppsUpdated, but only while the callbacks captured at creation
 * are still the ones held by the owning task's model.
 */
package com.telvavio.launcher;

import java.util.ArrayList;

final class ItemsCallbackDispatchTask implements Runnable {
    final ItemsCallbackTask task;
    private final ArrayList items;
    private final Callbacks callback;

    ItemsCallbackDispatchTask(ItemsCallbackTask task, Callbacks callback, ArrayList items) {
        this.task = task;
        this.callback = callback;
        this.items = items;
    }

    public final void run() {
        // callbacksRef is read without a null check here, so it must be set when this runs.
        Callbacks callbacks = this.task.model.callbacksRef.get();
        if (this.callback == callbacks && callbacks != null) {
            this.callback.bindAppsUpdated(this.items);
        }
    }
}
