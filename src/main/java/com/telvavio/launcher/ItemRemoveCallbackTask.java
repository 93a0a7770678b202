/*
 * Reports a removed widget by calling onWidgetRemoved with it on the callbacks that the worker's
 * resolveCallbacks returns; when that result is null, the call is skipped.
 */
package com.telvavio.launcher;

final class ItemRemoveCallbackTask implements Runnable {
    final ModelWorker owner;
    private final Callbacks callbacks;
    private final WidgetInfo item;

    ItemRemoveCallbackTask(ModelWorker owner, Callbacks callbacks, WidgetInfo item) {
        this.owner = owner;
        this.callbacks = callbacks;
        this.item = item;
    }

    public final void run() {
        Callbacks resolveCallbacks = this.owner.resolveCallbacks(this.callbacks);
        if (resolveCallbacks != null) {
            resolveCallbacks.onWidgetRemoved(this.item);
        }
    }
}
