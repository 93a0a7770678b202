/*
 * Keeps the launcher's list of app entries in data and applies package add, update and remove
 * events to it. Three side lists record which entries were added, relabelled or refreshed. Every
 * non-private method locks the instance, and find scans data in order by component. The methods
 * only add to the side lists; none of them empties them.
 */
package com.telvavio.launcher;

import android.content.ComponentName;
import android.content.Context;

import com.midelor.AppInfo;
import com.midelor.IconCache;
import com.midelor.compat.LauncherActivityInfoCompat;
import com.midelor.compat.LauncherAppsCompat;
import com.midelor.compat.UserHandleCompat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The installed launchable apps, and what the last package changes did to them.
 */
final class AllAppsList {
    final ArrayList<AppInfo> data = new ArrayList<AppInfo>();
    /** Apps of an updated package. */
    final ArrayList<AppInfo> updatedApps = new ArrayList<AppInfo>();
    /** Apps whose label changed in an update. */
    final ArrayList<AppInfo> changedApps = new ArrayList<AppInfo>();
    /** Apps of a new package, to be put on the desktop. */
    final ArrayList<AppInfo> addedShortcuts = new ArrayList<AppInfo>();
    private final IconCache iconCache;

    AllAppsList(IconCache iconCache) {
        this.iconCache = iconCache;
    }

    /**
     * Adds one entry per launchable activity without checking data first, so a second call for the
     * same package lists its activities twice.
     */
    synchronized void addPackage(Context context, String packageName, UserHandleCompat user) {
        for (LauncherActivityInfoCompat info : LauncherAppsCompat.getInstance(context).getActivityList(packageName, user)) {
            AppInfo app = new AppInfo(context, info, user, iconCache);
            data.add(app);
            addedShortcuts.add(app);
        }
    }

    /**
     * Activities not yet in data are added as in addPackage. Existing entries get a new icon and,
     * if the label differs, a new title. Entries of the package whose component is no longer
     * listed are dropped.
     */
    synchronized void updatePackage(Context context, String packageName, UserHandleCompat user) {
        List<LauncherActivityInfoCompat> infos = LauncherAppsCompat.getInstance(context).getActivityList(packageName, user);
        ArrayList<ComponentName> present = new ArrayList<ComponentName>();
        for (LauncherActivityInfoCompat info : infos) {
            present.add(info.getComponentName());
            AppInfo app = find(info.getComponentName());
            if (app == null) {
                app = new AppInfo(context, info, user, iconCache);
                data.add(app);
                addedShortcuts.add(app);
                continue;
            }
            String label = info.getLabel().toString();
            // String.valueOf turns a null title into "null", so a null title counts as changed for
            // any other label.
            if (!label.equals(String.valueOf(app.title))) {
                app.title = label;
                changedApps.add(app);
            }
            app.iconBitmap = iconCache.getIcon(info);
            updatedApps.add(app);
        }
        for (Iterator<AppInfo> it = data.iterator(); it.hasNext();) {
            ComponentName cn = it.next().componentName;
            // Example: data holds A and B of this package and the system now lists only A, so A is
            // updated and B is removed.
            if (cn.getPackageName().equals(packageName) && !present.contains(cn)) {
                it.remove();
            }
        }
    }

    /**
     * Removes entries from data only; they stay in the change lists.
     */
    synchronized void removePackage(String packageName) {
        for (Iterator<AppInfo> it = data.iterator(); it.hasNext();) {
            if (it.next().componentName.getPackageName().equals(packageName)) {
                it.remove();
            }
        }
    }

    private AppInfo find(ComponentName cn) {
        for (AppInfo app : data) {
            if (app.componentName.equals(cn)) {
                return app;
            }
        }
        return null;
    }
}
