/*
 * Static helpers over ActivityManager and /proc/meminfo. Total memory is cached in one static
 * field, shared by all callers: refresh fills it from the system, and getTotalMemory fills it from
 * the file while it is still 0. Available memory is read fresh on each call, and cleanMemory asks
 * the system to kill background packages.
 */
package com.telvavio.cleanupwidget;

import android.app.ActivityManager;
import android.content.Context;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;

/** The device's memory as the cleaning tools see it. */
public final class MemoryInfo {
    /**
     * 0 means not known yet; getTotalMemory tries the file again on every call while it stays 0.
     */
    private static long totalMemory;

    private MemoryInfo() {
    }

    /** Total memory in bytes: the system's figure from the last refresh, else MemTotal of /proc/meminfo. */
    public static long getTotalMemory() {
        if (totalMemory == 0) {
            try {
                BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"));
                try {
                    String line = reader.readLine();
                    // The first line is MemTotal in kB. Stripping non-digits from, say, "MemTotal:
                    // 3891228 kB" leaves 3891228, and multiplying by 1024 gives bytes. A null line
                    // or one with no digits throws, and the catch returns 0.
                    totalMemory = Long.parseLong(line.replaceAll("[^0-9]", "")) * 1024;
                } finally {
                    reader.close();
                }
            } catch (IOException | RuntimeException e) {
                return 0;
            }
        }
        return totalMemory;
    }

    /** Reads the total memory from the system again. */
    public static void refresh(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(info);
        // A report of zero keeps the earlier figure.
        if (info.totalMem > 0) {
            totalMemory = info.totalMem;
        }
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
            // Importance values at or below IMPORTANCE_VISIBLE mean foreground or visible, so
            // those processes are skipped.
            if (process.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE || process.pkgList == null) {
                continue;
            }
            for (String packageName : process.pkgList) {
                // A package that runs in several processes is passed once per process; this app's
                // own package is never killed.
                if (!packageName.equals(context.getPackageName())) {
                    activityManager.killBackgroundProcesses(packageName);
                }
            }
        }
    }
}
