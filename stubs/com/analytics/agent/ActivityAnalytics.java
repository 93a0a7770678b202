// Stand-in for an analytics service (event tracking): records nothing and sends nothing.
package com.analytics.agent;

import android.app.Activity;
import android.content.Context;

public final class ActivityAnalytics {
    public static void trackEvent(Context context, String event) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
