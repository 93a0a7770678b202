// Stand-in for the analytics service: records nothing and sends nothing.
package com.reporting.agent;

import android.content.Context;

public final class ActivityAnalytics {
    public static void log(Context context, String message) {
    }
}
