package com.telvavio.launcher.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

public final class AppLaunchUtils {
    private AppLaunchUtils() {
    }

    /** The app's versionCode from its manifest, or 0 when the package can't be read. */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** Counts the starts after the first one in pref key_launch_count. */
    public static void onRepeatLaunch(Context context) {
        android.content.SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().putInt("key_launch_count", sp.getInt("key_launch_count", 0) + 1).commit();
    }
}
