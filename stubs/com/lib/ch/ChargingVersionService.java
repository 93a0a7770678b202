// Stand-in for the charging SDK's remote config and update service: no update, ads off, sends nothing.
package com.lib.ch;

import android.content.Context;

public final class ChargingVersionService {
    public static void setConfigUrl(String url) {
    }

    public static boolean needsUpdate(Context context) {
        return false;
    }

    public static void startUpdate(Context context) {
    }

    public static boolean isAdEnabled(Context context) {
        return false;
    }
}
