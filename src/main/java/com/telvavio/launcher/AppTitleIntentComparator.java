package com.telvavio.launcher;

import java.text.Collator;
import java.util.Comparator;

/**
 * Orders shortcuts by trimmed, collated title, with ties broken by component name.
 */
final class AppTitleIntentComparator implements Comparator {
    private final Collator collator;

    AppTitleIntentComparator(Collator collator) {
        this.collator = collator;
    }

    public final int compare(Object obj, Object obj2) {
        // Titles must be non-null here, unlike in AppTitleComparator.
        int compare = this.collator.compare(((AppShortcutInfo) obj).title.toString().trim(), ((AppShortcutInfo) obj2).title.toString().trim());
        if (compare == 0) {
            return ((AppShortcutInfo) obj).getComponentName().compareTo(((AppShortcutInfo) obj2).getComponentName());
        }
        return compare;
    }
}
