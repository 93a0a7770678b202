package com.telvavio.launcher;

import java.util.ArrayList;

/**
 * Binds items from startIndex to startIndex + range.
 */
final class ItemRangeBindTask implements Runnable {
    final ModelWorker owner;
    private final Callbacks task;
    private final int range;
    private final int startIndex;
    private final ArrayList items;

    ItemRangeBindTask(ModelWorker modelWorker, Callbacks callbacks, ArrayList arrayList, int i, int i2) {
        this.owner = modelWorker;
        this.task = callbacks;
        this.items = arrayList;
        this.startIndex = i;
        this.range = i2;
    }

    public final void run() {
        Callbacks resolveCallbacks = this.owner.resolveCallbacks(this.task);
        if (resolveCallbacks != null) {
            // Exceptions from binding the range are swallowed, so a failed range is skipped
            // without notice.
            try {
                resolveCallbacks.bindItemsRange(this.items, this.startIndex, this.startIndex + this.range, false);
            } catch (Exception e) {
            }
        }
    }
}
