/*
 * Queries the package manager for every launcher activity and turns each one into a SearchResult
 * with its label, package name, explicit launch intent and icon. The whole list is then handed to
 * the application in one call.
 */
package com.telvavio.launcher;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.kk.midelor.swipesearch.results.SearchResult;

import java.util.ArrayList;

/**
 * Warm-up work on the loader thread: builds the search screen's list of launchable apps (again at
 * each package change).
 */
final class StartupTask implements Runnable {
    final LauncherApplication application;

    StartupTask(LauncherApplication application) {
        this.application = application;
    }

    public final void run() {
        PackageManager pm = application.getPackageManager();
        // MAIN plus LAUNCHER matches the activities that appear in an app list.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ArrayList<SearchResult> results = new ArrayList<SearchResult>();
        for (ResolveInfo info : pm.queryIntentActivities(main, 0)) {
            SearchResult result = new SearchResult();
            result.title = info.loadLabel(pm);
            result.summary = info.activityInfo.packageName;
            // The copied intent keeps the action and category; NEW_TASK lets it be started from a
            // context that isn't an activity.
            result.intent = new Intent(main).setClassName(info.activityInfo.packageName, info.activityInfo.name)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            result.icon = info.loadIcon(pm);
            results.add(result);
        }
        // The list is replaced as a whole, so readers never see a half-built list.
        application.setSearchItems(results);
    }
}
