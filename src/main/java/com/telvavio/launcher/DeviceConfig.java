/*
 * Holds process-wide static references, the application context and the LauncherProvider, plus a
 * lazily made singleton. The singleton owns one DeviceProfile, one theme and one icon-pack
 * manager. setApplicationContext must run before getDeviceProfile or getDensity, which read the
 * context. onTerminate drops only the singleton, while the static context and provider stay set.
 */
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
    private final com.midelor.LauncherTheme launcherTheme = new com.midelor.LauncherTheme();
    private final com.midelor.IconPackManager iconPackManager = new com.midelor.IconPackManager();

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

    /**
     * Synchronized on the class, so concurrent first calls create a single instance.
     */
    public static synchronized DeviceConfig getInstance() {
        if (instance == null) {
            instance = new DeviceConfig();
        }
        return instance;
    }

    public DeviceProfile getDeviceProfile() {
        // Built from the context on first use and kept; later preference changes don't rebuild it.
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
        // Read from the current display metrics on every call.
        return context.getResources().getDisplayMetrics().density;
    }

    /** Drops the singleton so nothing keeps the ended process's objects. */
    public void onTerminate() {
        // Locks the same class object that getInstance synchronizes on.
        synchronized (DeviceConfig.class) {
            instance = null;
        }
    }

    public com.midelor.LauncherTheme getLauncherTheme() {
        return launcherTheme;
    }

    public com.midelor.IconPackManager getIconPackManager() {
        return iconPackManager;
    }

}
