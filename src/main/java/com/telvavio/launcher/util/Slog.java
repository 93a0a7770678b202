package com.telvavio.launcher.util;

import android.util.Log;

/** Trace logging of the sidebar's start-up steps. */
public final class Slog {
    private Slog() {
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
