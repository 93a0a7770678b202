package com.telvavio.cleanupwidget;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * The device's memory as the cleaning tools see it. Only the members the tools notification calls
 * so far.
 */
public final class MemoryInfo {
    private MemoryInfo() {
    }

    /** Free memory in bytes. */
    public static long getAvailableMemory(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(info);
        return info.availMem;
    }

    /** Kills the background processes of other apps; run it off the UI thread. */
    public static void cleanMemory(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes == null) {
            return;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE || process.pkgList == null) {
                continue;
            }
            for (String packageName : process.pkgList) {
                if (!packageName.equals(context.getPackageName())) {
                    activityManager.killBackgroundProcesses(packageName);
                }
            }
        }
    }
}
