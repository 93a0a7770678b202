/*
 * Binds one slice of an item list through bindItemsRange on the callbacks returned by the worker's
 * resolveCallbacks, with animation off.
 */
package com.telvavio.launcher;

import java.util.ArrayList;

final class ItemRangeBindTask implements Runnable {
    final ModelWorker owner;
    private final Callbacks callbacks;
    private final int range;
    private final int startIndex;
    private final ArrayList items;

    ItemRangeBindTask(ModelWorker owner, Callbacks callbacks, ArrayList items, int startIndex, int range) {
        this.owner = owner;
        this.callbacks = callbacks;
        this.items = items;
        this.startIndex = startIndex;
        this.range = range;
    }

    public final void run() {
        Callbacks resolveCallbacks = this.owner.resolveCallbacks(this.callbacks);
        if (resolveCallbacks != null) {
            try {
                // The end is startIndex plus range and is exclusive; for example, startIndex 8
                // with range 4 binds indices 8 to 11. Any exception from the bind is swallowed.
                resolveCallbacks.bindItemsRange(this.items, this.startIndex, this.startIndex + this.range, false);
            } catch (Exception e) {
            }
        }
    }
}
