/*
 * Calls refresh on every item of two lists in turn, first items and then otherItems; no callbacks
 * are invoked.
 */
package com.telvavio.launcher;

import com.midelor.LauncherItem;

import java.util.ArrayList;
import java.util.Iterator;

final class ItemsBindTask implements Runnable {
    final LauncherModel model;
    private final ArrayList items;
    private final ArrayList otherItems;

    ItemsBindTask(LauncherModel model, ArrayList items, ArrayList otherItems) {
        this.model = model;
        this.items = items;
        this.otherItems = otherItems;
    }

    public final void run() {
        // Both lists must hold only non-null LauncherItem instances, or the cast or the refresh
        // call throws.
        Iterator it = this.items.iterator();
        while (it.hasNext()) {
            ((LauncherItem) it.next()).refresh();
        }
        it = this.otherItems.iterator();
        while (it.hasNext()) {
            ((LauncherItem) it.next()).refresh();
        }
    }
}
