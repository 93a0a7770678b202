/*
 * Moves the display to a page by calling setCurrentPage on the callbacks returned by the worker's
 * resolveCallbacks; the page is forwarded unchanged, and nothing happens when no callbacks
 * resolve.
 */
package com.telvavio.launcher;

final class ModelSetPageTask implements Runnable {
    final ModelWorker owner;
    private final Callbacks callbacks;
    private final int page;

    ModelSetPageTask(ModelWorker modelWorker, Callbacks callbacks, int page) {
        this.owner = modelWorker;
        this.callbacks = callbacks;
        this.page = page;
    }

    public final void run() {
        Callbacks resolveCallbacks = this.owner.resolveCallbacks(this.callbacks);
        if (resolveCallbacks != null) {
            resolveCallbacks.setCurrentPage(this.page);
        }
    }
}
