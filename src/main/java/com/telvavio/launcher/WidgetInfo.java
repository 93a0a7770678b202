/*
 * Marks itself as an app widget item when built and adds the widget id to the values the base item
 * writes.
 */
package com.telvavio.launcher;

import android.content.ContentValues;

import com.midelor.LauncherItem;

/**
 * An app widget on the desktop.
 */
public class WidgetInfo extends LauncherItem {
    /**
     * Starts at -1, a value that no bound widget id has.
     */
    public int appWidgetId = -1;

    public WidgetInfo() {
        itemType = ITEM_TYPE_APPWIDGET;
    }

    @Override
    public void onAddToDatabase(ContentValues values) {
        super.onAddToDatabase(values);
        values.put("appWidgetId", appWidgetId);
    }
}
