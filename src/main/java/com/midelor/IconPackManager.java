/*
 * Two pass-throughs: one returns ThemeManager's current prefs, the other asks ThemeUtils for a
 * drawable of that name in the theme package, which is null when it is absent.
 */
package com.midelor;

import android.graphics.drawable.Drawable;

import com.midelor.theme.ThemePrefs;
import com.telvavio.launcher.ThemeManager;

/**
 * The applied theme's icons.
 */
public class IconPackManager {
    /** The applied theme's prefs and icon names (loaded by ThemeManager.loadTheme). */
    public ThemePrefs getThemePrefs() {
        return ThemeManager.getThemePrefs();
    }

    public static Drawable getThemeIcon(String iconName, String themePkg) {
        return ThemeUtils.getThemeDrawable(iconName, themePkg);
    }
}
