package com.midelor.recent;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers which apps were launched, in prefs file recent_apps.
 */
public final class RecentAppsTracker {
    private static RecentAppsTracker instance;
    final SharedPreferences prefs;

    private RecentAppsTracker(Context context) {
        prefs = context.getSharedPreferences("recent_apps", Context.MODE_PRIVATE);
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new RecentAppsTracker(context.getApplicationContext());
        }
    }

    public static synchronized RecentAppsTracker getInstance(Context context) {
        init(context);
        return instance;
    }
}
