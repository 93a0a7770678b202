package com.telvavio.launcher;

import java.util.Comparator;

import com.midelor.LauncherItem;

final class ItemWorkspaceComparator implements Comparator {
    final ModelWorker owner;
    private final DeviceProfile settings;

    ItemWorkspaceComparator(ModelWorker modelWorker, DeviceProfile deviceProfile) {
        this.owner = modelWorker;
        this.settings = deviceProfile;
    }

    public final int compare(Object obj, Object obj2) {
        LauncherItem launcherItem = (LauncherItem) obj;
        LauncherItem launcherItem2 = (LauncherItem) obj2;
        // Compares the items' positions flattened into a single linear index
        int i = (int) this.settings.numColumns;
        // Example: 4 columns by 5 rows gives i2 = 20 and i3 = 120.
        int i2 = (int) this.settings.numRows * i;
        int i3 = i2 * 6;
        // With container 1, screenId 2, cellY 3 and cellX 1, j = 120 + 40 + 12 + 1 = 173.
        long j = launcherItem.container * i3 + launcherItem.screenId * i2 + launcherItem.cellY * i + launcherItem.cellX;
        long j2 = i3 * launcherItem2.container + launcherItem2.screenId * i2;
        return (int) (j - (i * launcherItem2.cellY + j2 + launcherItem2.cellX));
    }
}
