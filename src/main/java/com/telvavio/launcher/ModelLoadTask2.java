package com.telvavio.launcher;

/**
 * Only resolves the callbacks; the return value is discarded.
 */
final class ModelLoadTask2 implements Runnable {
    final ModelWorker owner;
    private final Callbacks toLoad;

    ModelLoadTask2(ModelWorker modelWorker, Callbacks callbacks) {
        this.owner = modelWorker;
        this.toLoad = callbacks;
    }

    public final void run() {
        this.owner.resolveCallbacks(this.toLoad);
    }
}
