/*
 * Reads the model's current callback through the owning task and compares it with the one captured
 * at construction. run returns nothing and calls no method on either callback.
 */
package com.telvavio.launcher;

/**
 * checks whether the callback is still the current one
 */

final class CallbackCheckRunnable implements Runnable {

    final PackageUpdatedTask owner;

    private final Callbacks callback;

    CallbackCheckRunnable(final PackageUpdatedTask packageUpdatedTask, final Callbacks cb) {
        owner = packageUpdatedTask;
        callback = cb;
    }

    @Override
    public final void run() {
        Callbacks cb = null;
        if (owner.model.callbacksRef != null) {
            cb = owner.model.callbacksRef.get();
        }

        if ((callback == cb) && (cb != null)) {

        }
    }
}
