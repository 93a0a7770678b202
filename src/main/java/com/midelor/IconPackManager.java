package com.midelor;

import android.graphics.drawable.Drawable;

import com.midelor.theme.ThemePrefs;

/** The icon pack in use (F10); until then none: no themed icons. */
public class IconPackManager {
    private final ThemePrefs themePrefs = new ThemePrefs();

    public ThemePrefs getThemePrefs() {
        return themePrefs;
    }

    public static Drawable getThemeIcon(String iconName, String themePackage) {
        return null;
    }
}
