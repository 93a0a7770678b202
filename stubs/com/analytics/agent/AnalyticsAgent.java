// Stand-in for an analytics SDK (screen and event tracking): records nothing and sends nothing.
package com.analytics.agent;

import android.content.Context;

public final class AnalyticsAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String event) {
    }

    public static void reportError(Context context, String error) {
    }
}
