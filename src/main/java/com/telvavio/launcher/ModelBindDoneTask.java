package com.telvavio.launcher;

/**
 * Signals a model reset to the callbacks if they still resolve.
 */
final class ModelBindDoneTask implements Runnable {
    final ModelWorker owner;
    private final Callbacks task;

    ModelBindDoneTask(ModelWorker modelWorker, Callbacks callbacks) {
        this.owner = modelWorker;
        this.task = callbacks;
    }

    public final void run() {
        Callbacks resolveCallbacks = this.owner.resolveCallbacks(this.task);
        if (resolveCallbacks != null) {
            resolveCallbacks.onModelReset();
        }
    }
}
