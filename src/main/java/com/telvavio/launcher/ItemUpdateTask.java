package com.telvavio.launcher;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

import com.midelor.LauncherItem;

/**
 * Writes one item's values to the provider, then logs the update together with the captured stack.
 */
final class ItemUpdateTask implements Runnable {
    private final ContentResolver resolver;
    private final ContentValues values;
    private final Uri uri;
    private final LauncherItem item;
    private final StackTraceElement[] stackTrace;
    private final long id;

    ItemUpdateTask(long j, ContentValues contentValues, ContentResolver contentResolver, Uri uri, LauncherItem launcherItem, StackTraceElement[] stackTraceElementArr) {
        this.id = j;
        this.values = contentValues;
        this.resolver = contentResolver;
        this.uri = uri;
        this.item = launcherItem;
        this.stackTrace = stackTraceElementArr;
    }

    public final void run() {
        String str = "update id=" + this.id + " and " + this.values.toString();
        // Every matching row is updated; the selection is null, so the uri alone picks the rows.
        this.resolver.update(this.uri, this.values, null, null);
        LauncherModel.logItemUpdate(this.item, this.id, this.stackTrace);
    }
}
