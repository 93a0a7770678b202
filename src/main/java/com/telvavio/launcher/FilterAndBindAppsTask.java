/*
 * Under the shared LauncherModel.dataLock, turns launcher items into AppShortcutInfo entries,
 * skipping nulls and hidden apps, and appends them to a results list supplied by the caller. It
 * then posts a CallbackDispatchTask that binds that list as folders, provided the callbacks are
 * still current when it runs.
 */
package com.telvavio.launcher;

import android.content.Context;
import android.content.Intent;

import com.midelor.AppInfo;
import com.midelor.LauncherItem;

import java.util.ArrayList;
import java.util.Iterator;

final class FilterAndBindAppsTask implements Runnable {
    final LauncherModel model;
    private final ArrayList results;
    private final ArrayList items;
    private final Callbacks callback;
    private final Context context;

    FilterAndBindAppsTask(LauncherModel model, ArrayList items, Context context, ArrayList results, Callbacks callback) {
        this.model = model;
        this.items = items;
        this.context = context;
        this.results = results;
        this.callback = callback;
    }

    public final void run() {
        synchronized (LauncherModel.dataLock) {
            Iterator it = this.items.iterator();
            while (it.hasNext()) {
                LauncherItem launcherItem = (LauncherItem) it.next();
                if (launcherItem != null) {
                    AppShortcutInfo appShortcutInfo;
                    // A null title is passed to the hidden-app check as an empty string.
                    String title = launcherItem.title == null ? "" : launcherItem.title.toString();
                    Intent intent = launcherItem.getIntent();
                    if (!LauncherModel.isAppHidden(this.context, title, intent)) {
                        if (launcherItem instanceof AppShortcutInfo) {
                            appShortcutInfo = (AppShortcutInfo) launcherItem;
                        } else if (launcherItem instanceof AppInfo) {
                            appShortcutInfo = new AppShortcutInfo((AppInfo) launcherItem);
                        } else {
                            throw new RuntimeException("Unexpected info type");
                        }
                        // For items whose intent names a component, the icon type is set to 0 and
                        // any stored bitmap is dropped before the item is added.
                        if (appShortcutInfo.intent.getComponent() != null) {
                            appShortcutInfo.iconType = 0;
                            appShortcutInfo.iconBitmap = null;
                        }
                        this.results.add(appShortcutInfo);
                    }
                }
            }
            // The post is made while the lock is still held, and the same results list object is
            // handed over rather than a copy, so the caller should not change it afterwards.
            LauncherModel.postToMainThread(this.model, new CallbackDispatchTask(this, this.callback, this.results));
        }
    }
}
