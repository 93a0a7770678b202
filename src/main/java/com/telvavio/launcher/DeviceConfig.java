package com.telvavio.launcher;

import android.content.Context;

/**
 * Process-wide configuration, created once the application context is known.
 */
public final class DeviceConfig {
    private static Context context;
    private static DeviceConfig instance;
    private static LauncherProvider launcherProvider;
    private DeviceProfile deviceProfile;

    private DeviceConfig() {
    }

    public static void setApplicationContext(Context appContext) {
        context = appContext;
    }

    static void setLauncherProvider(LauncherProvider provider) {
        launcherProvider = provider;
    }

    static LauncherProvider getLauncherProvider() {
        return launcherProvider;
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

    public DeviceProfile getDeviceProfile() {
        if (deviceProfile == null) {
            deviceProfile = new DeviceProfile(context);
        }
        return deviceProfile;
    }

    /** getProfileManager(), getGridConfig() and getGrid() all lead to the one DeviceProfile. */
    public DeviceConfig getProfileManager() {
        return this;
    }

    public DeviceConfig getGridConfig() {
        return this;
    }

    public DeviceConfig getGrid() {
        return this;
    }

    public DeviceProfile getProfile() {
        return getDeviceProfile();
    }

    public float getDensity() {
        return context.getResources().getDisplayMetrics().density;
    }

    /** Drops the singleton so nothing keeps the ended process's objects. */
    public void onTerminate() {
        synchronized (DeviceConfig.class) {
            instance = null;
        }
    }

    /** The applied theme's icons (the side panels ask for it under both names). */
    public com.midelor.IconPackManager getIconPackManager() {
        return new com.midelor.IconPackManager();
    }

    public com.midelor.LauncherTheme getLauncherTheme() {
        return new com.midelor.LauncherTheme();
    }
}
