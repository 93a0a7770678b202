/*
 * Turns a content URI's path segments into query fields. The three-argument form accepts a table
 * path with any where clause, or a table/id path with no where clause, which becomes an _id
 * selection. The one-argument form accepts only a bare table.
 */
package com.telvavio.launcher;

import android.content.ContentUris;
import android.net.Uri;
import android.text.TextUtils;

/**
 * The table and the row selection that a provider URI names: content://authority/table selects
 * the table, content://authority/table/id one row.
 */
final class UriQuery {
    public final String table;
    public final String selection;
    public final String[] selectionArgs;

    UriQuery(Uri uri, String where, String[] args) {
        if (uri.getPathSegments().size() == 1) {
            table = uri.getPathSegments().get(0);
            selection = where;
            selectionArgs = args;
        } else if (uri.getPathSegments().size() == 2 && TextUtils.isEmpty(where)) {
            table = uri.getPathSegments().get(0);
            selection = "_id=?";
            selectionArgs = new String[] {String.valueOf(ContentUris.parseId(uri))};
        } else {
            // Reached for deeper paths, an empty path, or an id path that also has a where clause.
            throw new IllegalArgumentException("Unsupported URI or selection: " + uri + " " + where);
        }
    }

    UriQuery(Uri uri) {
        if (uri.getPathSegments().size() != 1) {
            throw new IllegalArgumentException("Invalid URI: " + uri);
        }
        table = uri.getPathSegments().get(0);
        selection = null;
        selectionArgs = null;
    }
}
