package com.telvavio.launcher;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

import com.midelor.LauncherItem;

import java.util.ArrayList;

/**
 * Sends updates for many items as one provider batch.
 */
final class BatchItemUpdateTask implements Runnable {
    private final StackTraceElement[] stackTrace;
    private final ArrayList items;
    private final ContentResolver resolver;
    private final ArrayList values;

    /**
     * items and values are parallel lists; values must have at least as many entries as items.
     */
    BatchItemUpdateTask(ArrayList arrayList, ArrayList arrayList2, StackTraceElement[] stackTraceElementArr, ContentResolver contentResolver) {
        this.items = arrayList;
        this.values = arrayList2;
        this.stackTrace = stackTraceElementArr;
        this.resolver = contentResolver;
    }

    public final void run() {
        ArrayList arrayList = new ArrayList();
        int size = this.items.size();
        for (int i = 0; i < size; i++) {
            LauncherItem launcherItem = (LauncherItem) this.items.get(i);
            long j = launcherItem.itemId;
            Uri uri = LauncherUris.itemUri(j);
            ContentValues contentValues = (ContentValues) this.values.get(i);
            arrayList.add(ContentProviderOperation.newUpdate(uri).withValues(contentValues).build());
            // Logging happens while the batch is built, so updates are logged even if the batch
            // later fails.
            LauncherModel.logItemUpdate(launcherItem, j, this.stackTrace);
        }
        try {
            // A failed batch is only printed; it is not retried and nothing reaches the caller.
            this.resolver.applyBatch("com.telvavio.launcher.settings", arrayList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
