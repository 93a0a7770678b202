package com.telvavio.launcher;

/**
 * Runs the worker's pending tasks and wakes one thread waiting on it.
 */
final class ModelLoaderNotifyTask implements Runnable {
    final ModelWorker task;

    ModelLoaderNotifyTask(ModelWorker modelWorker) {
        this.task = modelWorker;
    }

    public final void run() {
        synchronized (this.task) {
            ModelWorker.runPendingTasks(this.task);
            this.task.notify();
        }
    }
}
