package com.telvavio.launcher;

import android.os.SystemClock;

import java.util.ArrayList;

/**
 * Binds the full list as search results if the callbacks still resolve.
 */
final class ModelBindAllTask implements Runnable {
    final ModelWorker owner;
    private final Callbacks task;
    private final ArrayList items;

    ModelBindAllTask(ModelWorker modelWorker, Callbacks callbacks, ArrayList arrayList) {
        this.owner = modelWorker;
        this.task = callbacks;
        this.items = arrayList;
    }

    public final void run() {
        SystemClock.uptimeMillis();
        Callbacks resolveCallbacks = this.owner.resolveCallbacks(this.task);
        if (resolveCallbacks != null) {
            resolveCallbacks.bindSearchResults(this.items);
        }
    }
}
