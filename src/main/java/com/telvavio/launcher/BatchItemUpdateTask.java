/*
 * Writes many item updates in one ContentProvider batch: the i-th ContentValues in values updates
 * the row of the i-th item in items, and each update is logged with the stack trace captured by
 * the caller.
 */
package com.telvavio.launcher;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;

import com.midelor.LauncherItem;

import java.util.ArrayList;

final class BatchItemUpdateTask implements Runnable {
    private final StackTraceElement[] stackTrace;
    private final ArrayList items;
    private final ContentResolver resolver;
    private final ArrayList values;

    BatchItemUpdateTask(ArrayList items, ArrayList values, StackTraceElement[] stackTrace, ContentResolver resolver) {
        this.items = items;
        this.values = values;
        this.stackTrace = stackTrace;
        this.resolver = resolver;
    }

    public final void run() {
        ArrayList operations = new ArrayList();
        int size = this.items.size();
        // items and values are parallel lists; values needs at least as many entries as items, or
        // get(i) throws.
        for (int i = 0; i < size; i++) {
            LauncherItem launcherItem = (LauncherItem) this.items.get(i);
            long itemId = launcherItem.itemId;
            operations.add(ContentProviderOperation.newUpdate(LauncherUris.itemUri(itemId)).withValues((ContentValues) this.values.get(i)).build());
            // Logging happens as each operation is queued, before applyBatch, so items are logged
            // even if the batch later fails.
            LauncherModel.logItemUpdate(launcherItem, itemId, this.stackTrace);
        }
        try {
            // All operations go to the settings authority in one applyBatch call; a failure is
            // only printed and not rethrown.
            this.resolver.applyBatch("com.telvavio.launcher.settings", operations);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
