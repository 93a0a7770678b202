package com.telvavio.launcher.util;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

public final class LauncherUtils {
    private LauncherUtils() {
    }

    public static void openSystemSettings(Context context) {
        context.startActivity(new Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** "package/class" as {package, class}; fewer parts when there is no '/'. */
    public static String[] splitComponent(String component) {
        return component.split("/", 2);
    }
}
