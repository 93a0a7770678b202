package com.telvavio.launcher;

/**
 * Reports one removed widget to the callbacks if they still resolve.
 */
final class ItemRemoveCallbackTask implements Runnable {
    final ModelWorker owner;
    private final Callbacks task;
    private final WidgetInfo item;

    ItemRemoveCallbackTask(ModelWorker modelWorker, Callbacks callbacks, WidgetInfo widgetInfo) {
        this.owner = modelWorker;
        this.task = callbacks;
        this.item = widgetInfo;
    }

    public final void run() {
        Callbacks resolveCallbacks = this.owner.resolveCallbacks(this.task);
        if (resolveCallbacks != null) {
            resolveCallbacks.onWidgetRemoved(this.item);
        }
    }
}
