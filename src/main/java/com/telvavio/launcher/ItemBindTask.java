/*
 * Passes an item list to bindItems on whatever the worker's resolveCallbacks returns for the
 * callbacks captured at construction; when that yields null, nothing is bound.
 */
package com.telvavio.launcher;

import java.util.ArrayList;

final class ItemBindTask implements Runnable {
    final ModelWorker owner;
    private final Callbacks callbacks;
    private final ArrayList items;

    ItemBindTask(ModelWorker owner, Callbacks callbacks, ArrayList items) {
        this.owner = owner;
        this.callbacks = callbacks;
        this.items = items;
    }

    public final void run() {
        Callbacks resolveCallbacks = this.owner.resolveCallbacks(this.callbacks);
        if (resolveCallbacks != null) {
            resolveCallbacks.bindItems(this.items);
        }
    }
}
