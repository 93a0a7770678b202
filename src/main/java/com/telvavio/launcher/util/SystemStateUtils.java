package com.telvavio.launcher.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/** Unread mail of the mail apps whose counters the settings turn on. */
public final class SystemStateUtils {
    public static final Uri K9_URI = Uri.parse("content://com.fsck.k9.messageprovider");
    public static final Uri EMAIL_URI = Uri.parse("content://com.android.email.provider");

    private SystemStateUtils() {
    }

    /** K-9 Mail's unread messages of its first account. */
    public static int getK9UnreadCount(Context context) {
        return readCount(context, Uri.withAppendedPath(K9_URI, "account_unread/0"), "unread", null, null);
    }

    /** The Email app's unread messages. */
    public static int getEmailUnreadCount(Context context) {
        return readCount(context, Uri.withAppendedPath(EMAIL_URI, "message"), null, "flagRead=?", new String[] {"0"});
    }

    /**
     * The column's value in the first row, or the number of rows without a column; 0 without the
     * provider or its permission.
     */
    public static int readCount(Context context, Uri uri, String column, String selection, String[] args) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, column == null ? null : new String[] {column}, selection, args, null);
            if (cursor == null) {
                return 0;
            }
            return column == null ? cursor.getCount() : cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } catch (Exception e) {
            return 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
