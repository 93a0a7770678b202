package com.telvavio.launcher;

import java.util.Comparator;

import com.midelor.LauncherItem;

final class ItemWorkspaceComparator implements Comparator {
    final ModelWorker owner;
    private final DeviceProfile profile;

    ItemWorkspaceComparator(ModelWorker owner, DeviceProfile profile) {
        this.owner = owner;
        this.profile = profile;
    }

    public final int compare(Object first, Object second) {
        LauncherItem item = (LauncherItem) first;
        LauncherItem other = (LauncherItem) second;
        // Compares the items' positions flattened into a single linear index
        int columns = (int) this.profile.numColumns;
        // Example: 4 columns by 5 rows gives pageCells = 20 and containerCells = 120.
        int pageCells = (int) this.profile.numRows * columns;
        int containerCells = pageCells * 6;
        // With container 1, screenId 2, cellY 3 and cellX 1, index = 120 + 40 + 12 + 1 = 173.
        long index = item.container * containerCells + item.screenId * pageCells + item.cellY * columns + item.cellX;
        long otherPage = containerCells * other.container + other.screenId * pageCells;
        return (int) (index - (columns * other.cellY + otherPage + other.cellX));
    }
}
