// Stand-in for an analytics service (event tracking): records nothing and sends nothing.
package com.analytics.agent;

import android.content.Context;
import android.app.Activity;

public final class ActivityAnalytics {
    public static void trackEvent(Context context, String event) {
    }

    public static void onEvent(Context context, String event) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void logEvent(Context context, String event) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
