/*
 * Applies one ContentValues update to a single provider URI, then logs the update for the item
 * with the stack trace captured when it was scheduled.
 */
package com.telvavio.launcher;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

import com.midelor.LauncherItem;

final class ItemUpdateTask implements Runnable {
    private final ContentResolver resolver;
    private final ContentValues values;
    private final Uri uri;
    private final LauncherItem item;
    private final StackTraceElement[] stackTrace;
    private final long id;

    ItemUpdateTask(long id, ContentValues values, ContentResolver resolver, Uri uri, LauncherItem item, StackTraceElement[] stackTrace) {
        this.id = id;
        this.values = values;
        this.resolver = resolver;
        this.uri = uri;
        this.item = item;
        this.stackTrace = stackTrace;
    }

    public final void run() {
        // No selection is given, so the URI alone picks the rows; the returned count is ignored.
        this.resolver.update(this.uri, this.values, null, null);
        // Logging follows the write and runs only if update did not throw.
        LauncherModel.logItemUpdate(this.item, this.id, this.stackTrace);
    }
}
