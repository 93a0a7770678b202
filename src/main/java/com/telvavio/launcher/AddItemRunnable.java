/*
 * Finishes a drop into a folder. The item leaves pendingItems and is shown in the folder, then the
 * icon redraws with the updated pending list.
 */
package com.telvavio.launcher;

/** The dropped app has flown into the folder: it shows there now. */
final class AddItemRunnable implements Runnable {
    final FolderIcon icon;
    private final AppShortcutInfo item;

    AddItemRunnable(FolderIcon icon, AppShortcutInfo item) {
        this.icon = icon;
        this.item = item;
    }

    public void run() {
        icon.pendingItems.remove(item);
        icon.getFolder().showItem(item);
        icon.invalidate();
    }
}
