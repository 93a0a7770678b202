/*
 * Orders AppShortcutInfo items by trimmed title under the given Collator; when titles collate
 * equal, getComponentName decides, so different apps with the same label still get a definite
 * order.
 */
package com.telvavio.launcher;

import java.text.Collator;
import java.util.Comparator;

final class AppTitleIntentComparator implements Comparator {
    private final Collator collator;

    AppTitleIntentComparator(Collator collator) {
        this.collator = collator;
    }

    public final int compare(Object first, Object second) {
        // Both titles are dereferenced without a null check.
        int compare = this.collator.compare(((AppShortcutInfo) first).title.toString().trim(), ((AppShortcutInfo) second).title.toString().trim());
        if (compare == 0) {
            return ((AppShortcutInfo) first).getComponentName().compareTo(((AppShortcutInfo) second).getComponentName());
        }
        return compare;
    }
}
