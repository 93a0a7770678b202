package com.telvavio.launcher;

import android.os.Build;

/** What the device asks of the app before some features run. */
final class FeatureFlags {
    /** Drawing over other apps needs the user's permission from Android 6 on. */
    static final boolean overlayRequired = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;

    private FeatureFlags() {
    }
}
