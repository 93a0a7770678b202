/*
 * Orders AppInfo entries by ascending rank, returning -1, 0 or 1 from explicit comparisons; equal
 * ranks tie with no second key.
 */
package com.telvavio.launcher;

import java.util.Comparator;

import com.midelor.AppInfo;

final class ShortcutRankComparator implements Comparator {
    ShortcutRankComparator() {
    }

    public final int compare(Object first, Object second) {
        if (((AppInfo) first).rank > ((AppInfo) second).rank) {
            return 1;
        }
        return ((AppInfo) first).rank < ((AppInfo) second).rank ? -1 : 0;
    }
}
