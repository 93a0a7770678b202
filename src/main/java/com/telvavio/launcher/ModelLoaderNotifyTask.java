/*
 * While holding the worker's monitor, runs its pending tasks and then wakes one thread waiting on
 * that worker.
 */
package com.telvavio.launcher;

final class ModelLoaderNotifyTask implements Runnable {
    final ModelWorker worker;

    ModelLoaderNotifyTask(ModelWorker modelWorker) {
        this.worker = modelWorker;
    }

    public final void run() {
        synchronized (this.worker) {
            ModelWorker.runPendingTasks(this.worker);
            this.worker.notify();
        }
    }
}
