// Stand-in for the charging SDK's statistics: records nothing and sends nothing.
package com.charging.util;

import android.content.Context;

public final class StatsUtil {
    public static void logEvent(Context context, String event, String value) {
    }
}
