package com.telvavio.launcher;

import java.util.Comparator;

import com.midelor.AppInfo;

/**
 * Sorts apps by ascending rank; equal ranks compare as 0.
 */
final class ShortcutRankComparator implements Comparator {
    ShortcutRankComparator() {
    }

    public final int compare(Object obj, Object obj2) {
        if (((AppInfo) obj).rank > ((AppInfo) obj2).rank) {
            return 1;
        }
        return ((AppInfo) obj).rank < ((AppInfo) obj2).rank ? -1 : 0;
    }
}
