// Stand-in for an analytics SDK (screen start/stop tracking): records nothing and sends nothing.
package com.google.analytics.tracking.android;

import android.app.Activity;

public final class EasyTracker {
    private static final EasyTracker INSTANCE = new EasyTracker();

    public static EasyTracker getInstance() {
        return INSTANCE;
    }

    public void activityStart(Activity activity) {
    }

    public void activityStop(Activity activity) {
    }
}
