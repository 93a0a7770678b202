/*
 * Holds one stored item's type, place and size. itemId, container, screenId and the cells start at
 * -1 and the spans at 1 until they are set. getIntent and refresh do nothing here, and subclasses
 * can override them. onAddToDatabase fills the shared columns, and a subclass can add its own.
 */
package com.midelor;

import android.content.ContentValues;
import android.content.Intent;

/**
 * An item of the desktop, the dock or a folder, as stored in the launcher database.
 */
public class LauncherItem {
    public static final int ITEM_TYPE_APPLICATION = 0;
    public static final int ITEM_TYPE_SHORTCUT = 1;
    public static final int ITEM_TYPE_FOLDER = 2;
    public static final int ITEM_TYPE_APPWIDGET = 4;
    public static final long CONTAINER_DESKTOP = -100;
    public static final long CONTAINER_DOCK = -101;

    /**
     * onAddToDatabase never writes itemId, so the row's id is not set through these values.
     */
    public long itemId = -1;
    public int itemType;
    /** CONTAINER_DESKTOP, CONTAINER_DOCK or the id of the folder holding the item. */
    public long container = -1;
    /** The desktop page (stored in column screen). */
    public long screenId = -1;
    public int cellX = -1;
    public int cellY = -1;
    public int spanX = 1;
    public int spanY = 1;
    public CharSequence title;

    public Intent getIntent() {
        // The base item has no intent, so callers must handle null.
        return null;
    }

    /** Drops what was derived from the stored row, so that it is loaded again. */
    public void refresh() {
    }

    /** The columns of this item's row. */
    public void onAddToDatabase(ContentValues values) {
        // Only fills values; the caller inserts or updates the row.
        values.put("itemType", itemType);
        values.put("container", container);
        values.put("screen", screenId);
        values.put("cellX", cellX);
        values.put("cellY", cellY);
        values.put("spanX", spanX);
        values.put("spanY", spanY);
        // A null title is stored as null; any other title is stored as plain text without spans.
        values.put("title", title == null ? null : title.toString());
    }
}
