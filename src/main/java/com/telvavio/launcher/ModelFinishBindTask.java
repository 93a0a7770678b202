/*
 * Flushes the worker's pending items: it reads the model's current callbacks, resolves them
 * through the worker, passes both pending lists to bindAddedItems, then empties them.
 */
package com.telvavio.launcher;

final class ModelFinishBindTask implements Runnable {
    final ModelWorker owner;

    ModelFinishBindTask(ModelWorker modelWorker) {
        this.owner = modelWorker;
    }

    public final void run() {
        Callbacks callbacks = this.owner.model.callbacksRef.get();
        Callbacks resolveCallbacks = this.owner.resolveCallbacks(callbacks);
        if (resolveCallbacks != null) {
            resolveCallbacks.bindAddedItems(this.owner.pendingItems, this.owner.pendingOtherItems);
            // The same list objects were passed to the bind, so any reference kept by the callee
            // sees them emptied; with no callbacks, the lists are left intact.
            this.owner.pendingItems.clear();
            this.owner.pendingOtherItems.clear();
        }
    }
}
