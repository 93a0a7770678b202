/*
 * Carries a package change, made of changed packages, newly added apps and a removed flag, to the
 * launcher callback captured at creation. run delivers it only if that callback is still the
 * model's current one.
 */
package com.telvavio.launcher;

import java.util.ArrayList;

/**
 *  runnable to bindPackageChanges
 */

final class AppsUpdateRunnable implements Runnable {
    private final Callbacks callback;
    final PackageUpdatedTask owner;
    private final ArrayList packages;
    private final ArrayList addedApps;
    /**
     * Passed through unchanged as the last argument of bindPackageChanges.
     */
    private final boolean removed;

    AppsUpdateRunnable(final PackageUpdatedTask packageUpdatedTask, final Callbacks launcherCallback,
            final ArrayList packageList, final ArrayList added, final boolean packagesRemoved) {
        owner = packageUpdatedTask;
        callback = launcherCallback;
        packages = packageList;
        addedApps = added;
        removed = packagesRemoved;
    }

    /**
     * Binds the changed packages and the added apps, with whether the packages were removed.
     */
    @Override
    public final void run() {
        Callbacks cb = null;
        if (owner.model.callbacksRef != null) {
            cb = owner.model.callbacksRef.get();
        }

        // A null reference in the model, a cleared reference or a different current callback all
        // cause the change to be dropped.
        if ((callback != cb) || (cb == null)) {
            return;
        }

        callback.bindPackageChanges(packages, addedApps, removed);
    }
}
