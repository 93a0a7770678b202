package com.telvavio.launcher;

import java.util.Comparator;

import com.midelor.LauncherItem;

/**
 * Orders items by screen only; items on the same screen compare as 0.
 */
final class ItemPositionComparator implements Comparator {
    final ModelWorker owner;

    ItemPositionComparator(ModelWorker modelWorker) {
        this.owner = modelWorker;
    }

    public final int compare(Object obj, Object obj2) {
        LauncherItem launcherItem = (LauncherItem) obj;
        LauncherItem launcherItem2 = (LauncherItem) obj2;
        // The long difference is cast to int.
        return (int) (launcherItem.screenId - launcherItem2.screenId);
    }
}
