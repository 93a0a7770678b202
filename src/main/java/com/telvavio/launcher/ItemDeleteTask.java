/*
 * Deletes a folder: its row goes through the resolver and LauncherModel.deleteById and deleteItem,
 * and it leaves the in-memory id maps and sets. Rows whose container equals its id are then
 * deleted, and each item in its contents leaves the in-memory item map and set.
 */
package com.telvavio.launcher;

import android.content.ContentResolver;
import android.content.Context;

import com.midelor.LauncherItem;

import java.util.ArrayList;

final class ItemDeleteTask implements Runnable {
    private final Context context;
    private final ContentResolver resolver;
    private final FolderInfo item;

    ItemDeleteTask(ContentResolver resolver, FolderInfo item, Context context) {
        this.resolver = resolver;
        this.item = item;
        this.context = context;
    }

    @Override
    public final void run() {
        resolver.delete(LauncherUris.itemUri(this.item.itemId), null, null);
        LauncherModel.deleteById(this.context, this.item.itemId);
        LauncherModel.deleteItem(this.context, this.item);
        // In-memory maps and sets change only under dataLock, while the provider calls run outside
        // it.
        synchronized (LauncherModel.dataLock) {
            LauncherModel.itemsById.remove(this.item.itemId);
            LauncherModel.foldersById.remove(this.item.itemId);
            LauncherModel.itemSet.remove(this.item);
            LauncherModel.folderSet.remove(this.item);
        }
        // This selection removes every child row stored under the folder in one delete.
        resolver.delete(LauncherUris.containerUri, "container=" + this.item.itemId, null);
        synchronized (LauncherModel.dataLock) {
            // Children leave memory by walking the folder's own contents list, so children missing
            // from that list stay in the maps.
            for (LauncherItem next : (ArrayList<LauncherItem>) this.item.contents) {
                LauncherModel.itemsById.remove(next.itemId);
                LauncherModel.itemSet.remove(next);
            }
        }
    }
}
