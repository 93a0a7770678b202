/*
 * Reacts to package add, update or remove events for the current user. It first updates the
 * model's app state, icon cache, recent-apps tracker and analytics for each package, then copies
 * and clears the change lists that app state filled. When callbacks are registered, it updates
 * shortcut titles, deletes items of removed or added packages, and hands the results to the
 * callback executor through helper runnables. A delayed app reload and a callback check follow.
 * Without callbacks, the cleared changes are simply dropped.
 */
package com.telvavio.launcher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.charging.tracking.InstallReporter;
import com.telvavio.launcher.setting.prefs.PreferenceHelper;
import com.telvavio.launcher.util.Analytics;
import com.midelor.AppInfo;
import com.midelor.LauncherItem;
import com.midelor.compat.UserHandleCompat;
import com.midelor.recent.RecentAppsTracker;
import com.reporting.agent.ActivityAnalytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

final class PackageUpdatedTask implements Runnable {
    final LauncherModel model;
    /**
     * 1 adds, 2 updates and 3 removes each package; any other value skips the per-package step but
     * still drains and dispatches the app-state lists.
     */
    int operation;
    String[] packages;
    /**
     * Fixed at construction to the process's own user handle and passed to the icon cache and app
     * state.
     */
    UserHandleCompat user;

    public PackageUpdatedTask(LauncherModel launcherModel, int operation, String[] packages) {
        this.model = launcherModel;
        this.operation = operation;
        this.packages = packages;
        this.user = UserHandleCompat.myUserHandle();
    }

    public final void run() {
        Context context = DeviceConfig.getContext();
        // A null array is logged and ends the run before any state changes, including the
        // appsDirty flag.
        if (this.packages == null) {
            ActivityAnalytics.log(context, "LauncherModel PackageUpdatedTask packages is null");
            return;
        }
        switch (this.operation) {
            case 1:
                // For each installed package, the icon cache entries for that package and user are
                // invalidated before app state adds it, then analytics and the install report are
                // sent.
                for (String str : this.packages) {
                    this.model.iconCache.invalidatePackage(str, this.user);
                    this.model.appsState.addPackage(context, str, this.user);
                    // For one specific package, if the stored trial time is below 0 it is set to
                    // now, and one of two install events is logged depending on which case
                    // applied.
                    if (str.equals("com.uc.browser.en")) {
                        if (PreferenceHelper.getTrialFeatureTime(context) < 0) {
                            PreferenceHelper.setTrialFeatureTime(context, System.currentTimeMillis());
                            try {
                                // Analytics failures are swallowed so that a logging error cannot
                                // stop the loop over the remaining packages.
                                Analytics.logEvent("AppInstall_AD", "ucInstallBecauseOfGetOneDayTrial");
                            } catch (Exception e) {
                            }
                        } else {
                            try {
                                Analytics.logEvent("AppInstall_AD", "ucInstallOthers");
                            } catch (Exception e2) {
                            }
                        }
                    }
                    try {
                        Analytics.logEvent("AppInstall", str);
                    } catch (Exception e3) {
                    }
                    InstallReporter.reportInstall(context, str, "ypidnen", "mpidnen");
                }
                break;
            case 2:
                for (String updatePackage : this.packages) {
                    this.model.appsState.updatePackage(context, updatePackage, this.user);
                }
                break;
            case 3:
                for (String packageName : this.packages) {
                    // Removal drops the package from app state and from recent-apps history before
                    // the analytics event.
                    this.model.appsState.removePackage(packageName);
                    RecentAppsTracker.getInstance(context).removePackage(packageName);
                    try {
                        Analytics.logEvent("AppRemove", packageName);
                    } catch (Exception e) {
                    }
                }
                break;
        }
        // The search view's app list is marked dirty for every operation, even one that changed
        // nothing.
        AppsSearchView.appsDirty = true;
        ArrayList addedApps = new ArrayList();
        ArrayList updatedApps = null;
        // Each list is copied and then cleared, so each change is handed on once; the clearing
        // happens whether or not callbacks exist below.
        if (this.model.appsState.updatedApps.size() > 0) {
            updatedApps = new ArrayList(this.model.appsState.updatedApps);
            this.model.appsState.updatedApps.clear();
        }
        ArrayList changedApps = null;
        if (this.model.appsState.changedApps.size() > 0) {
            changedApps = new ArrayList(this.model.appsState.changedApps);
            this.model.appsState.changedApps.clear();
        }
        if (this.model.appsState.addedShortcuts.size() > 0) {
            addedApps.addAll(this.model.appsState.addedShortcuts);
            this.model.appsState.addedShortcuts.clear();
        }
        // With no callbacks, all title updates, deletions and dispatches below are skipped.
        Callbacks callbacks = this.model.callbacksRef != null ? this.model.callbacksRef.get() : null;
        if (callbacks != null) {
            if (updatedApps != null) {
                // Every updated app is recorded as launched now in the recent-apps tracker before
                // onAppsUpdated runs.
                for (int i = 0; i < updatedApps.size(); i++) {
                    RecentAppsTracker.getInstance(context).recordLaunch(((AppInfo) updatedApps.get(i)).componentName, System.currentTimeMillis());
                }
                this.model.onAppsUpdated(updatedApps);
            }
            if (changedApps != null) {
                Iterator it = changedApps.iterator();
                while (it.hasNext()) {
                    AppInfo appInfo = (AppInfo) it.next();
                    // Every shortcut that points at a changed app's component takes the app's new
                    // title and is written back; non-shortcut items with that component are left
                    // as they are.
                    Iterator items = LauncherModel.getItemsByComponent(this.model, appInfo.componentName).iterator();
                    while (items.hasNext()) {
                        LauncherItem launcherItem = (LauncherItem) items.next();
                        if (LauncherModel.isAppShortcut(launcherItem)) {
                            AppShortcutInfo appShortcutInfo = (AppShortcutInfo) launcherItem;
                            appShortcutInfo.title = appInfo.title.toString();
                            LauncherModel.updateShortcut(context, appShortcutInfo);
                        }
                    }
                }
                // The changed list is bound on the callback executor after all the title writes
                // have been issued.
                this.model.callbackExecutor.execute(new AppsBindRunnable(this, callbacks, changedApps));
            }
            // Cleanup and the package-change callback run for a removal, or for any operation that
            // produced added shortcuts.
            if (this.operation == 3 || !addedApps.isEmpty()) {
                Iterator targets;
                Iterator items;
                boolean removed = this.operation == 3;
                // A mutable copy of the package array, used for deletion and passed to the
                // callback.
                ArrayList packageList = new ArrayList(Arrays.asList(this.packages));
                // On removal, every item of each removed package is deleted and pending
                // install-shortcut entries for those packages are dropped from the launcher
                // preferences.
                if (removed) {
                    targets = packageList.iterator();
                    while (targets.hasNext()) {
                        items = LauncherModel.getItemsByPackage(this.model, (String) targets.next()).iterator();
                        while (items.hasNext()) {
                            LauncherModel.deleteItem(context, (LauncherItem) items.next());
                        }
                    }
                    InstallShortcutReceiver.removeForPackages(context.getSharedPreferences("com.telvavio.launcher.prefs", Context.MODE_PRIVATE), packageList);
                } else {
                    // Otherwise, existing items for each added shortcut's component are deleted
                    // before the callback receives addedApps.
                    targets = addedApps.iterator();
                    while (targets.hasNext()) {
                        items = LauncherModel.getItemsByComponent(this.model, ((AppInfo) targets.next()).componentName).iterator();
                        while (items.hasNext()) {
                            LauncherModel.deleteItem(context, (LauncherItem) items.next());
                        }
                    }
                }
                this.model.callbackExecutor.execute(new AppsUpdateRunnable(this, callbacks, packageList, addedApps, removed));
            }
            // App loading runs on the main looper 2000 ms later, while the callback check is
            // queued at once on the executor.
            new Handler(Looper.getMainLooper()).postDelayed(new LoadAppsRunnable(this, context, callbacks), 2000);
            this.model.callbackExecutor.execute(new CallbackCheckRunnable(this, callbacks));
        }
    }
}
