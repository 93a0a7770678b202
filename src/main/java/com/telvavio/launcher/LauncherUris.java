/*
 * Builds the content URIs of the provider's favorites table: one URI for the whole table, and one
 * per row made by appending the row id to it.
 */
package com.telvavio.launcher;

import android.content.ContentUris;
import android.net.Uri;

/**
 * The launcher items table of the provider and its rows.
 */
final class LauncherUris {
    static final String TABLE = "favorites";
    static final Uri containerUri = Uri.parse("content://com.telvavio.launcher.settings/" + TABLE);

    private LauncherUris() {
    }

    static Uri itemUri(long id) {
        return ContentUris.withAppendedId(containerUri, id);
    }
}
