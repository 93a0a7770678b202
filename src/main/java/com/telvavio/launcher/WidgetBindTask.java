package com.telvavio.launcher;

import java.util.HashMap;

/**
 * Binds the widget map if the callbacks still resolve.
 */
final class WidgetBindTask implements Runnable {
    final ModelWorker owner;
    private final Callbacks task;
    private final HashMap map;

    WidgetBindTask(ModelWorker modelWorker, Callbacks callbacks, HashMap hashMap) {
        this.owner = modelWorker;
        this.task = callbacks;
        this.map = hashMap;
    }

    public final void run() {
        Callbacks resolveCallbacks = this.owner.resolveCallbacks(this.task);
        if (resolveCallbacks != null) {
            resolveCallbacks.bindWidgets(this.map);
        }
    }
}
