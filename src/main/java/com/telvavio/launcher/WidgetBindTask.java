/*
 * Passes a widget map to bindWidgets on the callbacks that the worker's resolveCallbacks returns
 * for the instance captured at construction; when that yields null, the map is not bound.
 */
package com.telvavio.launcher;

import java.util.HashMap;

final class WidgetBindTask implements Runnable {
    final ModelWorker owner;
    private final Callbacks callbacks;
    private final HashMap map;

    WidgetBindTask(ModelWorker modelWorker, Callbacks callbacks, HashMap map) {
        this.owner = modelWorker;
        this.callbacks = callbacks;
        this.map = map;
    }

    public final void run() {
        Callbacks resolveCallbacks = this.owner.resolveCallbacks(this.callbacks);
        if (resolveCallbacks != null) {
            resolveCallbacks.bindWidgets(this.map);
        }
    }
}
