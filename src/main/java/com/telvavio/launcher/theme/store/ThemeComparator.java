/*
 * Orders themes by ascending sortOrder, so a theme with sortOrder 2 comes before one with 5
 * (compare returns -1). Equal orders compare as 0.
 */
package com.telvavio.launcher.theme.store;

import com.telvavio.launcher.theme.store.model.ThemeInfo;

import java.util.Comparator;

class ThemeComparator implements Comparator<ThemeInfo> {
    final ThemeInstalledView view;

    ThemeComparator(ThemeInstalledView view) {
        this.view = view;
    }

    public int compare(ThemeInfo themeInfo1, ThemeInfo themeInfo2) {
        if (themeInfo1.sortOrder > themeInfo2.sortOrder) {
            return 1;
        }
        if (themeInfo1.sortOrder == themeInfo2.sortOrder) {
            return 0;
        } else {
            return -1;
        }
    }
}
