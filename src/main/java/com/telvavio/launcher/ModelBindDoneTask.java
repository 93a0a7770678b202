/*
 * Signals a model reset by calling onModelReset on what the worker's resolveCallbacks returns for
 * the captured callbacks, and skips the call when that is null.
 */
package com.telvavio.launcher;

final class ModelBindDoneTask implements Runnable {
    final ModelWorker owner;
    private final Callbacks callbacks;

    ModelBindDoneTask(ModelWorker modelWorker, Callbacks callbacks) {
        this.owner = modelWorker;
        this.callbacks = callbacks;
    }

    public final void run() {
        Callbacks resolveCallbacks = this.owner.resolveCallbacks(this.callbacks);
        if (resolveCallbacks != null) {
            resolveCallbacks.onModelReset();
        }
    }
}
