/*
 * Extends the widget row: for the launcher's own widgets the provider class is also written,
 * flattened, into the intent column.
 */
package com.telvavio.launcher;

import android.content.ComponentName;
import android.content.ContentValues;

/**
 * A desktop widget item as the launcher keeps it: a system app widget or one of its own.
 */
public class SpecialApp extends WidgetInfo {
    /** The class of a widget of the launcher's own (a FastWidgetView); null for an app widget. */
    public ComponentName provider;

    @Override
    public void onAddToDatabase(ContentValues values) {
        super.onAddToDatabase(values);
        if (provider != null) {
            // flattenToString gives "package/class", which ComponentName.unflattenFromString can
            // read back.
            values.put("intent", provider.flattenToString());
        }
    }
}
