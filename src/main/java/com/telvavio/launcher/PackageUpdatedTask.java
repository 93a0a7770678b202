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

/**
 * Applies package adds, updates or removals to the app state, drains the pending change lists and
 * pushes the results to the callbacks.
 */
final class PackageUpdatedTask implements Runnable {
    final LauncherModel model;
    int operation;
    String[] packages;
    UserHandleCompat prefs;

    public PackageUpdatedTask(LauncherModel launcherModel, int i, String[] strArr) {
        this.model = launcherModel;
        this.operation = i;
        this.packages = strArr;
        // Changes are always applied for the current user.
        this.prefs = UserHandleCompat.myUserHandle();
    }

    public final void run() {
        Context context = DeviceConfig.getContext();
        String[] strArr = this.packages;
        if (strArr == null) {
            ActivityAnalytics.log(context, "LauncherModel PackageUpdatedTask packages is null");
            return;
        }
        int length = strArr.length;
        // Operation 1 adds, 2 updates and 3 removes; any other value skips the per-package work
        // but still drains and binds.
        switch (this.operation) {
            case 1:
                for (String str : this.packages) {
                    // The icon cache entry is dropped before the package is added, so the icon is
                    // loaded fresh.
                    this.model.iconCache.invalidatePackage(str, this.prefs);
                    this.model.appsState.addPackage(context, str, this.prefs);
                    if (str.equals("com.uc.browser.en")) {
                        // A negative stored time means unset, so the trial time is written only on
                        // the first matching install.
                        if (PreferenceHelper.getTrialFeatureTime(context) < 0) {
                            PreferenceHelper.setTrialFeatureTime(context, System.currentTimeMillis());
                            try {
                                // Analytics failures are ignored so they never stop the package
                                // loop.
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
                    this.model.appsState.updatePackage(context, updatePackage, this.prefs);
                }
                break;
            case 3:
                for (String str2 : this.packages) {
                    this.model.appsState.removePackage(str2);
                    RecentAppsTracker.getInstance(context).removePackage(str2);
                    try {
                        Analytics.logEvent("AppRemove", str2);
                    } catch (Exception e4) {
                    }
                }
                break;
        }
        // The search view is marked stale whatever the operation.
        AppsSearchView.appsDirty = true;
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = null;
        // Each pending list is copied and then cleared, so the next run does not resend the same
        // changes.
        if (this.model.appsState.updatedApps.size() > 0) {
            arrayList2 = new ArrayList(this.model.appsState.updatedApps);
            this.model.appsState.updatedApps.clear();
        }
        ArrayList arrayList3 = null;
        if (this.model.appsState.changedApps.size() > 0) {
            arrayList3 = new ArrayList(this.model.appsState.changedApps);
            this.model.appsState.changedApps.clear();
        }
        if (this.model.appsState.addedShortcuts.size() > 0) {
            arrayList.addAll(this.model.appsState.addedShortcuts);
            this.model.appsState.addedShortcuts.clear();
        }
        Callbacks callbacks = this.model.callbacksRef != null ? (Callbacks) this.model.callbacksRef.get() : null;
        // With no callbacks, the drained changes are dropped and not bound.
        if (callbacks != null) {
            if (arrayList2 != null) {
                for (int i2 = 0; i2 < arrayList2.size(); i2++) {
                    // Every updated app is recorded in recent apps with the current time.
                    RecentAppsTracker.getInstance(context).recordLaunch(((AppInfo) arrayList2.get(i2)).componentName, System.currentTimeMillis());
                }
                this.model.onAppsUpdated(arrayList2);
            }
            if (arrayList3 != null) {
                Iterator it = arrayList3.iterator();
                while (it.hasNext()) {
                    AppInfo appInfo = (AppInfo) it.next();
                    Iterator it2 = LauncherModel.getItemsByComponent(this.model, appInfo.componentName).iterator();
                    while (it2.hasNext()) {
                        LauncherItem launcherItem = (LauncherItem) it2.next();
                        if (LauncherModel.isAppShortcut(launcherItem)) {
                            AppShortcutInfo appShortcutInfo = (AppShortcutInfo) launcherItem;
                            // Existing shortcuts for a changed app take the new title and are
                            // saved.
                            appShortcutInfo.title = appInfo.title.toString();
                            LauncherModel.updateShortcut(context, appShortcutInfo);
                        }
                    }
                }
                this.model.callbackExecutor.execute(new AppsBindRunnable(this, callbacks, arrayList3));
            }
            if (this.operation == 3 || !arrayList.isEmpty()) {
                Iterator it3;
                Iterator it2;
                boolean removed = this.operation == 3;
                ArrayList arrayList4 = new ArrayList(Arrays.asList(this.packages));
                // On removal, every item for each package is deleted and queued install shortcuts
                // for those packages are dropped.
                if (removed) {
                    it3 = arrayList4.iterator();
                    while (it3.hasNext()) {
                        it2 = LauncherModel.getItemsByPackage(this.model, (String) it3.next()).iterator();
                        while (it2.hasNext()) {
                            LauncherModel.deleteItem(context, (LauncherItem) it2.next());
                        }
                    }
                    InstallShortcutReceiver.removeForPackages(context.getSharedPreferences("com.telvavio.launcher.prefs", 0), arrayList4);
                } else {
                    // For added shortcuts, existing items with the same component are deleted
                    // before the new ones are bound, which avoids duplicates.
                    it3 = arrayList.iterator();
                    while (it3.hasNext()) {
                        it2 = LauncherModel.getItemsByComponent(this.model, ((AppInfo) it3.next()).componentName).iterator();
                        while (it2.hasNext()) {
                            LauncherModel.deleteItem(context, (LauncherItem) it2.next());
                        }
                    }
                }
                this.model.callbackExecutor.execute(new AppsUpdateRunnable(this, callbacks, arrayList4, arrayList, removed));
            }
            // Apps are reloaded 2000 ms later on the main looper, after the queued binds.
            new Handler(Looper.getMainLooper()).postDelayed(new LoadAppsRunnable(this, context, callbacks), 2000);
            this.model.callbackExecutor.execute(new CallbackCheckRunnable(this, callbacks));
        }
    }
}
