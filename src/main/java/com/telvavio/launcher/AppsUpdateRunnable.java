package com.telvavio.launcher;

import java.util.ArrayList;

/**
 *  runnable to bindAppsAndFolders
 */

final class AppsUpdateRunnable implements Runnable {
    private final Callbacks callback;
    final PackageUpdatedTask owner;
    private final ArrayList appList;
    private final ArrayList widgetList;
    private final boolean animate;

    AppsUpdateRunnable(final PackageUpdatedTask packageUpdatedTask, final Callbacks launcherCallback,
            final ArrayList app, final ArrayList widget, final boolean anim) {
        owner = packageUpdatedTask;
        callback = launcherCallback;
        appList = app;
        widgetList = widget;
        animate = anim;
    }

    /**
     * Binds apps and widgets with the given animate flag.
     */
    @Override
    public final void run() {
        Callbacks cb = null;
        if (owner.model.callbacksRef != null) {
            cb = (Callbacks) owner.model.callbacksRef.get();
        }

        // The bind only runs if the callback captured at construction is still the model's
        // current, non-null one.
        if ((callback != cb) || (cb == null)) {
            return;
        }

        callback.bindAppsAndFolders(appList, widgetList, animate);
    }
}
