/*
 * Queries the PackageManager for MAIN/LAUNCHER activities and wraps each result. getInstance
 * builds a new instance on every call, so no state is shared between callers.
 */
package com.midelor.compat;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the launchable activities of the installed apps.
 */
public final class LauncherAppsCompat {
    private final PackageManager packageManager;

    private LauncherAppsCompat(Context context) {
        packageManager = context.getPackageManager();
    }

    public static LauncherAppsCompat getInstance(Context context) {
        return new LauncherAppsCompat(context);
    }

    /** The launchable activities of one package, or of all packages when packageName is null. */
    public List<LauncherActivityInfoCompat> getActivityList(String packageName, UserHandleCompat user) {
        // setPackage(null) leaves the intent unrestricted, which is how a null packageName lists
        // every package.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName);
        List<LauncherActivityInfoCompat> list = new ArrayList<LauncherActivityInfoCompat>();
        for (ResolveInfo info : packageManager.queryIntentActivities(main, 0)) {
            // The given user is only attached to each result; the query itself runs for the user
            // of the context's PackageManager.
            list.add(new LauncherActivityInfoCompat(packageManager, info, user));
        }
        return list;
    }
}
