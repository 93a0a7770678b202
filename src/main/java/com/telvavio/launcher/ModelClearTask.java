package com.telvavio.launcher;

/**
 * Clears pending items and sets the loading flag only when the callbacks resolve.
 */
final class ModelClearTask implements Runnable {
    private final long time;
    final ModelWorker owner;
    private final boolean flag;
    private final Callbacks task;

    ModelClearTask(ModelWorker modelWorker, Callbacks callbacks, boolean z, long j) {
        this.owner = modelWorker;
        this.task = callbacks;
        this.flag = z;
        this.time = j;
    }

    public final void run() {
        Callbacks resolveCallbacks = this.owner.resolveCallbacks(this.task);
        if (resolveCallbacks != null) {
            this.owner.pendingItems.clear();
            this.owner.pendingOtherItems.clear();
            resolveCallbacks.setLoading(this.flag);
        }
        // finishClear runs even when the callbacks are gone.
        ModelWorker.finishClear(this.owner);
    }
}
