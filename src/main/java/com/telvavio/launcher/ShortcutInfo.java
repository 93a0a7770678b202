/*
 * Plain data holder; its fields start at zero or null.
 */
package com.telvavio.launcher;

import android.content.Intent;

final class ShortcutInfo {
    int type;
    Intent intent;
    long startTime;
    long endTime;
    int rowIndex;
    int flags;

    ShortcutInfo() {}
}
