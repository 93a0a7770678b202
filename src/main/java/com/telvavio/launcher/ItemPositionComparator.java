/*
 * Orders launcher items by ascending screen id alone; items on the same screen compare equal
 * whatever their cell.
 */
package com.telvavio.launcher;

import java.util.Comparator;

import com.midelor.LauncherItem;

final class ItemPositionComparator implements Comparator {
    final ModelWorker owner;

    ItemPositionComparator(ModelWorker owner) {
        this.owner = owner;
    }

    public final int compare(Object first, Object second) {
        LauncherItem item = (LauncherItem) first;
        LauncherItem other = (LauncherItem) second;
        // Example: screen ids 3 and 1 give 2, so the first item sorts after the second.
        return (int) (item.screenId - other.screenId);
    }
}
