package com.telvavio.launcher;

import android.content.Intent;

final class ShortcutInfo {
    int type;
    Intent intent;
    long startTime;
    long endTime;
    int rowIndex;
    int flags;

    private ShortcutInfo() {}

    /**
     * The byte argument is ignored; all fields keep their zero or null defaults.
     */
    ShortcutInfo(byte unused) {
        this();
    }
}
