/*
 * Delivers a list to bindSearchResults on whatever the worker's resolveCallbacks returns for the
 * callbacks captured at construction; a null result means no bind. Its run body behaves the same
 * as ModelBindAllTask's.
 */
package com.telvavio.launcher;

import android.os.SystemClock;

import java.util.ArrayList;

final class ModelBindTask implements Runnable {
    final ModelWorker owner;
    private final Callbacks callbacks;
    private final ArrayList items;

    ModelBindTask(ModelWorker modelWorker, Callbacks callbacks, ArrayList items) {
        this.owner = modelWorker;
        this.callbacks = callbacks;
        this.items = items;
    }

    public final void run() {
        SystemClock.uptimeMillis();
        Callbacks resolveCallbacks = this.owner.resolveCallbacks(this.callbacks);
        if (resolveCallbacks != null) {
            resolveCallbacks.bindSearchResults(this.items);
        }
    }
}
