/*
 * Turns the stored font preference into a Typeface for the sidebar titles, using null to mean the
 * system default.
 */
package com.telvavio.launcher.font;

import android.content.Context;
import android.graphics.Typeface;
import android.preference.PreferenceManager;

import java.io.File;

/** The font chosen in the settings for the sidebar titles. */
public final class FontSettings {
    private FontSettings() {
    }

    /** The chosen typeface ("name;style;file;path;..."), or null for the default one or a font that can't be read. */
    public static Typeface getTypeface(Context context) {
        // An unset preference gives "", which splits into one element, so the length check sends
        // it to null. For example, "Name;0;file;/sdcard/f.ttf" has four parts, part 2 is "file",
        // and part 3 is loaded.
        String[] font = PreferenceManager.getDefaultSharedPreferences(context).getString("pref_theme_select_font", "").split(";");
        try {
            return font.length > 3 && "file".equals(font[2]) && new File(font[3]).canRead() ? Typeface.createFromFile(font[3]) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Always NORMAL; the context is not read.
     */
    public static int getTypefaceStyle(Context context) {
        return Typeface.NORMAL;
    }
}
