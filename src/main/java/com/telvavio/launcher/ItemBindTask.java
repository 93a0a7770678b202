package com.telvavio.launcher;

import java.util.ArrayList;

/**
 * Binds the items to the callbacks if they still resolve.
 */
final class ItemBindTask implements Runnable {
    final ModelWorker owner;
    private final Callbacks task;
    private final ArrayList items;

    ItemBindTask(ModelWorker modelWorker, Callbacks callbacks, ArrayList arrayList) {
        this.owner = modelWorker;
        this.task = callbacks;
        this.items = arrayList;
    }

    public final void run() {
        Callbacks resolveCallbacks = this.owner.resolveCallbacks(this.task);
        if (resolveCallbacks != null) {
            resolveCallbacks.bindItems(this.items);
        }
    }
}
