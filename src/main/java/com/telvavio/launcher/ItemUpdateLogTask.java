package com.telvavio.launcher;

import com.midelor.LauncherItem;

/**
 * Runs the consistency check for one item update while holding dataLock.
 */
final class ItemUpdateLogTask implements Runnable {
    private final long id;
    private final StackTraceElement[] stackTrace;
    private final LauncherItem item;

    ItemUpdateLogTask(long j, LauncherItem launcherItem, StackTraceElement[] stackTraceElementArr) {
        this.id = j;
        this.item = launcherItem;
        this.stackTrace = stackTraceElementArr;
    }

    /**
     * The lock keeps the check from seeing maps that are only partly updated.
     */
    public final void run() {
        synchronized (LauncherModel.dataLock) {
            LauncherModel.checkItemLocked(this.id, this.item, this.stackTrace);
        }
    }
}
