/*
 * Loads a drawable by name from another installed package: it opens a context for that package and
 * looks the name up among its drawable resources.
 */
package com.midelor;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.telvavio.launcher.LauncherApplication;

public final class ThemeUtils {
    private ThemeUtils() {
    }

    /** The drawable of that name in the theme package, or null when the package or the drawable is missing. */
    public static Drawable getThemeDrawable(String resName, String themePkg) {
        try {
            Resources resources = LauncherApplication.getAppContext()
                    .createPackageContext(themePkg, Context.CONTEXT_IGNORE_SECURITY).getResources();
            // getIdentifier returns 0 when no drawable has that name, which the id > 0 test turns
            // into null.
            int id = resources.getIdentifier(resName, "drawable", themePkg);
            return id > 0 ? resources.getDrawable(id) : null;
        } catch (Exception e) {
            return null;
        }
    }
}
