package com.telvavio.launcher.theme.store;

import com.telvavio.launcher.theme.store.model.ThemeInfo;

import java.util.Comparator;

class ThemeComparator implements Comparator {
    final ThemeInstalledView view;

    ThemeComparator(ThemeInstalledView v) {
        this.view = v;
    }

    /**
     * Orders themes by ascending sortOrder. Equal values compare as 0.
     */
    public int compare(Object object1, Object object2) {
        ThemeInfo themeInfo1 = (ThemeInfo) object1;
        ThemeInfo themeInfo2 = (ThemeInfo) object2;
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
