package com.telvavio.launcher;

import android.content.Context;

/**
 * Process-wide configuration, created once the application context is known.
 */
public final class DeviceConfig {
    private static Context context;
    private static DeviceConfig instance;

    private DeviceConfig() {
    }

    public static void setApplicationContext(Context appContext) {
        context = appContext;
    }

    public static Context getContext() {
        return context;
    }

    public static synchronized DeviceConfig getInstance() {
        if (instance == null) {
            instance = new DeviceConfig();
        }
        return instance;
    }

    /** Drops the singleton so nothing keeps the ended process's objects. */
    public void onTerminate() {
        synchronized (DeviceConfig.class) {
            instance = null;
        }
    }
}
