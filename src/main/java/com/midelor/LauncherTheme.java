package com.midelor;

import com.midelor.theme.ThemePrefs;

/** The launcher's current theme (F10). */
public class LauncherTheme {
    private final ThemePrefs themePrefs = new ThemePrefs();

    public ThemePrefs getThemePrefs() {
        return themePrefs;
    }
}
