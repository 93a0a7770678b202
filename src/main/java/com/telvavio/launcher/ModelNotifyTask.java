/*
 * Wakes every thread waiting on this task's own monitor, then tells the model it changed, both
 * inside one synchronized block.
 */
package com.telvavio.launcher;

final class ModelNotifyTask implements Runnable {
    final LauncherModel model;

    ModelNotifyTask(LauncherModel launcherModel) {
        this.model = launcherModel;
    }

    public final void run() {
        synchronized (this) {
            notifyAll();
            LauncherModel.notifyModelChanged(this.model);
        }
    }
}
