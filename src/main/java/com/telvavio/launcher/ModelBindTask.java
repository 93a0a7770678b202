package com.telvavio.launcher;

import android.os.SystemClock;

import java.util.ArrayList;

/**
 * Binds the items as search results if the callbacks still resolve.
 */
final class ModelBindTask implements Runnable {
    final ModelWorker owner;
    private final Callbacks task;
    private final ArrayList items;

    ModelBindTask(ModelWorker modelWorker, Callbacks callbacks, ArrayList arrayList) {
        this.owner = modelWorker;
        this.task = callbacks;
        this.items = arrayList;
    }

    public final void run() {
        // The timestamp is read but never used.
        SystemClock.uptimeMillis();
        Callbacks resolveCallbacks = this.owner.resolveCallbacks(this.task);
        if (resolveCallbacks != null) {
            resolveCallbacks.bindSearchResults(this.items);
        }
    }
}
