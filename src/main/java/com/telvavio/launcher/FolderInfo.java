package com.telvavio.launcher;

import com.midelor.LauncherItem;

import java.util.ArrayList;

/**
 * A folder on the desktop or in the dock; its apps are rows whose container is its id.
 */
public class FolderInfo extends LauncherItem {
    /** The folder's AppShortcutInfo items. */
    public ArrayList contents = new ArrayList();
    private final ArrayList<FolderListener> listeners = new ArrayList<FolderListener>();

    public interface FolderListener {
        void refreshPreview();

        void onItemChanged(AppShortcutInfo item);

        void setTitle(CharSequence title);

        void onItemUpdated(AppShortcutInfo item, boolean animate);
    }

    public FolderInfo() {
        itemType = ITEM_TYPE_FOLDER;
    }

    public void add(AppShortcutInfo item) {
        contents.add(item);
        for (FolderListener listener : listeners) {
            listener.onItemChanged(item);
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
