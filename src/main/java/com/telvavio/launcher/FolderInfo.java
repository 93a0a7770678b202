package com.telvavio.launcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;

import com.midelor.LauncherItem;

import java.util.ArrayList;

/**
 * A folder on the desktop or in the dock; its apps are rows whose container is its id.
 */
public class FolderInfo extends LauncherItem {
    /** The folder's AppShortcutInfo items. */
    public ArrayList contents = new ArrayList();
    private final ArrayList<FolderListener> listeners = new ArrayList<FolderListener>();
    /** The icon shows a preview of the items, unless the folder has a cover (pref list). */
    public boolean previewEnabled = true;
    public boolean previewHidden;
    public boolean locked;
    public boolean gameBoost;
    public boolean opened;
    public boolean hasCustomIcon;
    public Bitmap customIcon;

    public interface FolderListener {
        void refreshPreview();

        void onItemChanged(AppShortcutInfo item);

        void setTitle(CharSequence title);

        void onItemUpdated(AppShortcutInfo item, boolean animate);
    }

    public FolderInfo() {
        itemType = ITEM_TYPE_FOLDER;
    }

    /** Whether the user locked the folder: its id is in pref pref_locked_folders (":id;" entries). */
    public static boolean isLocked(Context context, long id) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_locked_folders", "")
                .contains(":" + id + ";");
    }

    public void add(AppShortcutInfo item) {
        contents.add(item);
        for (FolderListener listener : new ArrayList<FolderListener>(listeners)) {
            listener.onItemChanged(item);
        }
    }

    public void setTitle(CharSequence title) {
        this.title = title;
        for (FolderListener listener : listeners) {
            listener.setTitle(title);
        }
    }

    public void addListener(FolderListener listener) {
        listeners.add(listener);
    }

    @Override
    public void refresh() {
        for (Object item : contents) {
            ((AppShortcutInfo) item).refresh();
        }
        for (FolderListener listener : listeners) {
            listener.refreshPreview();
        }
    }
}
