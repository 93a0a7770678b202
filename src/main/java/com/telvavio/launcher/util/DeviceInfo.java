package com.telvavio.launcher.util;

import android.content.Context;
import android.os.Build;

public final class DeviceInfo {
    private DeviceInfo() {
    }

    /** The device and app lines put under a feedback mail. */
    public static String getInfo(Context context) {
        return "\n\n----\nDevice: " + Build.MANUFACTURER + " " + Build.MODEL + "\nAndroid: " + Build.VERSION.RELEASE
                + " (API " + Build.VERSION.SDK_INT + ")\nApp: " + AppLaunchUtils.getVersionName(context)
                + " (" + AppLaunchUtils.getVersionCode(context) + ")\nLanguage: "
                + context.getResources().getConfiguration().locale + "\n";
    }
}
