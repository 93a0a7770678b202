package com.telvavio.launcher;

import java.text.Collator;
import java.util.Comparator;

/**
 * Orders shortcuts by collated, trimmed title, with ties broken by component.
 */
final class AppTitleComparator implements Comparator {
    private final Collator collator;

    AppTitleComparator(Collator collator) {
        this.collator = collator;
    }

    public final int compare(Object obj, Object obj2) {
        return compareItems((AppShortcutInfo) obj, (AppShortcutInfo) obj2);
    }

    private int compareItems(AppShortcutInfo appShortcutInfo, AppShortcutInfo appShortcutInfo2) {
        // A null title sorts after any titled item; two null titles tie.
        if (appShortcutInfo.title == null) {
            return appShortcutInfo2.title == null ? 0 : 1;
        }
        if (appShortcutInfo2.title == null) {
            return -1;
        }
        int compare = this.collator.compare(appShortcutInfo.title.toString().trim(), appShortcutInfo2.title.toString().trim());
        if (compare == 0) {
            // If the intent or component is missing, the exception is swallowed and equal titles
            // compare as 0.
            try {
                return appShortcutInfo.intent.getComponent().compareTo(appShortcutInfo2.intent.getComponent());
            } catch (Exception e) {
            }
        }
        return compare;
    }
}
