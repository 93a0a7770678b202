/*
 * Packages a call to the owner worker's resolveCallbacks with fixed callbacks as a Runnable, so
 * the call can be posted to another thread.
 */
package com.telvavio.launcher;

/**
 * Only resolves the callbacks; the return value is discarded.
 */
final class ModelResolveCallbacksTask implements Runnable {
    final ModelWorker owner;
    private final Callbacks callbacks;

    ModelResolveCallbacksTask(ModelWorker modelWorker, Callbacks callbacks) {
        this.owner = modelWorker;
        this.callbacks = callbacks;
    }

    public final void run() {
        this.owner.resolveCallbacks(this.callbacks);
    }
}
