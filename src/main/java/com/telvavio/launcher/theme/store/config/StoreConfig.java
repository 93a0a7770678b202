/*
 * Static holder of screen size and total memory, filled by setup from an activity's display
 * metrics and ActivityManager. Until setup runs, all three stay 0, and the scaling helpers then
 * return bitmaps unchanged.
 */
package com.telvavio.launcher.theme.store.config;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The device facts the store's image code sizes its bitmaps by.
 */
public final class StoreConfig {
    public static int screenWidth;
    public static int screenHeight;
    /** Total memory in kB. */
    public static long totalMemory;

    private StoreConfig() {
    }

    public static void setup(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        // totalMem is in bytes, so 2147483648 bytes becomes 2097152 kB.
        totalMemory = info.totalMem / 1024;
    }
}
