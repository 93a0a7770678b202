/*
 * Launcher item for an app shortcut. It stores the launch intent and a cached icon bitmap, loads
 * the icon from IconCache on demand, and writes intent and iconType when saved.
 */
package com.telvavio.launcher;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;

import com.midelor.AppInfo;
import com.midelor.IconCache;
import com.midelor.LauncherItem;

/**
 * An app icon on the desktop, the dock or in a folder.
 */
public class AppShortcutInfo extends LauncherItem {
    public Intent intent;
    /** 0: the icon comes from the app; 1: the stored bitmap is the icon. */
    public int iconType;
    public Bitmap iconBitmap;

    public AppShortcutInfo() {
        itemType = ITEM_TYPE_APPLICATION;
    }

    public AppShortcutInfo(AppInfo info) {
        this();
        title = info.title == null ? null : info.title.toString();
        intent = info.getIntent();
        iconBitmap = info.iconBitmap;
    }

    @Override
    public Intent getIntent() {
        return intent;
    }

    public ComponentName getComponentName() {
        return intent == null ? null : intent.getComponent();
    }

    public Bitmap getIcon(IconCache iconCache) {
        // Lazy: the first call with no bitmap loads it from the cache and keeps it.
        if (iconBitmap == null) {
            iconBitmap = iconCache.getIcon(intent);
        }
        return iconBitmap;
    }

    @Override
    public void refresh() {
        // Only app-supplied icons are dropped, so the next getIcon reloads them; a stored icon of
        // type 1 is kept.
        if (iconType == 0) {
            iconBitmap = null;
        }
    }

    @Override
    public void onAddToDatabase(ContentValues values) {
        super.onAddToDatabase(values);
        // Saved as toUri(0) text, or null when there is no intent.
        values.put("intent", intent == null ? null : intent.toUri(0));
        values.put("iconType", iconType);
    }
}
