/*
 * Runs LauncherModel.checkItemLocked for one item id and item while holding the shared dataLock,
 * passing on the stack trace captured by whoever scheduled the update.
 */
package com.telvavio.launcher;

import com.midelor.LauncherItem;

final class ItemUpdateLogTask implements Runnable {
    private final long id;
    private final StackTraceElement[] stackTrace;
    private final LauncherItem item;

    ItemUpdateLogTask(long id, LauncherItem item, StackTraceElement[] stackTrace) {
        this.id = id;
        this.item = item;
        this.stackTrace = stackTrace;
    }

    public final void run() {
        synchronized (LauncherModel.dataLock) {
            LauncherModel.checkItemLocked(this.id, this.item, this.stackTrace);
        }
    }
}
