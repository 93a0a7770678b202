/*
 * Hands a filtered list to bindFolders on the callbacks captured when the work began, but only if
 * those same callbacks are still the model's registered ones when this runs.
 */
package com.telvavio.launcher;

import java.util.ArrayList;

final class CallbackDispatchTask implements Runnable {
    final FilterAndBindAppsTask task;
    private final Callbacks callback;
    private final ArrayList items;

    CallbackDispatchTask(FilterAndBindAppsTask task, Callbacks callback, ArrayList items) {
        this.task = task;
        this.callback = callback;
        this.items = items;
    }

    public final void run() {
        Callbacks callbacks = this.task.model.callbacksRef != null ? this.task.model.callbacksRef.get() : null;
        // The identity check drops the result if the callbacks were replaced or cleared in the
        // meantime.
        if (this.callback == callbacks && callbacks != null) {
            this.callback.bindFolders(this.items);
        }
    }
}
