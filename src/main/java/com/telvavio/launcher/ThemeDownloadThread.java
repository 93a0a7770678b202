package com.telvavio.launcher;

/**
 * background thread that handles the selected theme package
 */

final class ThemeDownloadThread extends Thread {
    private final String themeName;

    final SettingsThemeHandler handler;

    ThemeDownloadThread(final SettingsThemeHandler settingsThemeHandler, final String str) {
        handler = settingsThemeHandler;
        themeName = str;
    }

    /**
     * Loads the named theme package on this thread rather than the one that started it.
     */
    @Override
    public final void run() {
        LauncherSetting.loadThemePackage(themeName);
    }
}
