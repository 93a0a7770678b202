/*
 * Clears the worker's pending item lists and sets the loading flag on the resolved callbacks, then
 * calls ModelWorker.finishClear whether or not any callbacks were found.
 */
package com.telvavio.launcher;

final class ModelClearTask implements Runnable {
    private final long startTime;
    final ModelWorker owner;
    private final boolean loading;
    private final Callbacks callbacks;

    ModelClearTask(ModelWorker modelWorker, Callbacks callbacks, boolean loading, long startTime) {
        this.owner = modelWorker;
        this.callbacks = callbacks;
        this.loading = loading;
        this.startTime = startTime;
    }

    public final void run() {
        Callbacks resolveCallbacks = this.owner.resolveCallbacks(this.callbacks);
        if (resolveCallbacks != null) {
            // The pending lists are cleared only when callbacks resolve, so with a null result any
            // pending items are kept.
            this.owner.pendingItems.clear();
            this.owner.pendingOtherItems.clear();
            resolveCallbacks.setLoading(this.loading);
        }
        ModelWorker.finishClear(this.owner);
    }
}
