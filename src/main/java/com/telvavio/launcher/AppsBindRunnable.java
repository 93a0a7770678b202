/*
 * Carries an updated app list to the launcher callback captured at creation. run delivers it only
 * while that callback is still the one the owning task's model holds.
 */
package com.telvavio.launcher;

import java.util.ArrayList;

/**
 * runnable to bindAppsUpdated
 */

final class AppsBindRunnable implements Runnable {

    private final Callbacks callback;

    final PackageUpdatedTask owner;

    private final ArrayList appList;

    AppsBindRunnable(final PackageUpdatedTask packageUpdatedTask, final Callbacks launcherCallback,
            final ArrayList list) {
        owner = packageUpdatedTask;
        callback = launcherCallback;
        appList = list;
    }

    @Override
    public final void run() {
        Callbacks cb = null;
        if (owner.model.callbacksRef != null) {
            cb = owner.model.callbacksRef.get();
        }

        // A missing reference, a cleared one or a replaced callback all drop the list unbound.
        if ((callback != cb) || (cb == null)) {
            return;
        }

        callback.bindAppsUpdated(appList);
    }
}
