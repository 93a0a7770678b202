/*
 * A one-shot thread: start() makes run call LauncherSetting.loadThemePackage with the name given
 * at construction, away from the caller's thread.
 */
package com.telvavio.launcher;

/**
 * background thread that handles the selected theme package
 */

final class ThemeLoadThread extends Thread {
    private final String themeName;

    final SettingsThemeHandler handler;

    ThemeLoadThread(final SettingsThemeHandler settingsThemeHandler, final String themeName) {
        handler = settingsThemeHandler;
        this.themeName = themeName;
    }

    /**
     * Loads the named theme package on this thread rather than the one that started it.
     */
    @Override
    public final void run() {
        LauncherSetting.loadThemePackage(themeName);
    }
}
