package com.telvavio.launcher;

import android.content.Context;

import java.util.ArrayList;

/**
 *  runnable that loads the apps and passes them to bindUpdatedItems
 */

final class LoadAppsRunnable implements Runnable {

    private final Context context;
    private final Callbacks callback;
    final PackageUpdatedTask owner;

    LoadAppsRunnable(final PackageUpdatedTask packageUpdatedTask, final Context ctx,
            final Callbacks cb) {
        owner = packageUpdatedTask;
        context = ctx;
        callback = cb;
    }

    @Override
    public final void run() {
        // Apps are loaded before the callback check, so the load runs even when its result is then
        // dropped.
        final ArrayList apps = LauncherModel.loadApps(context);
        Callbacks cb = null;
        // If the model holds no callback reference, cb stays null and nothing is bound.
        if (owner.model.callbacksRef != null) {
            cb = owner.model.callbacksRef.get();
        }

        if ((callback != cb) || (cb == null)) {  // skip when the callback is no longer the current one
            return;
        }

        callback.bindUpdatedItems(apps);
    }
}
