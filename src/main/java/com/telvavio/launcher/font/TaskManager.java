package com.telvavio.launcher.font;

import android.content.Context;
import android.graphics.Typeface;

/** The font chosen in the settings for the sidebar titles (the font scan is F09's); none yet: the default. */
public final class TaskManager {
    private TaskManager() {
    }

    /** The chosen typeface, or null for the default one. */
    public static Typeface getTypeface(Context context) {
        return null;
    }

    public static int getTypefaceStyle(Context context) {
        return Typeface.NORMAL;
    }
}
