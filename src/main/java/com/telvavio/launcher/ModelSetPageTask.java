package com.telvavio.launcher;

/**
 * Sets the current page on the callbacks, but only if they still resolve.
 */
final class ModelSetPageTask implements Runnable {
    final ModelWorker owner;
    private final Callbacks task;
    private final int page;

    ModelSetPageTask(ModelWorker modelWorker, Callbacks callbacks, int i) {
        this.owner = modelWorker;
        this.task = callbacks;
        this.page = i;
    }

    public final void run() {
        Callbacks resolveCallbacks = this.owner.resolveCallbacks(this.task);
        if (resolveCallbacks != null) {
            resolveCallbacks.setCurrentPage(this.page);
        }
    }
}
