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

    public static boolean isMobiOfferEnabled(Context context) {
        return false;
    }

    public static int getOfferLimit(Context context) {
        return 0;
    }

    /** "0": the launcher's own ad loader. */
    public static String getFbAdSource(Context context) {
        return "0";
    }

    public static int getFbAdInterval(Context context) {
        return 3;
    }

    /** "0": no placement. */
    public static String getFbPlacementId(Context context) {
        return "0";
    }

    public static int getFbAdExpireMinutes(Context context) {
        return 60;
    }

    public static boolean isFbAdEnabled(Context context) {
        return false;
    }
}
