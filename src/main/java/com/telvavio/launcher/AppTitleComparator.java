/*
 * Orders AppShortcutInfo items by trimmed title under the given Collator, putting untitled items
 * last and using the intent's component to break ties between titles that collate equal.
 */
package com.telvavio.launcher;

import java.text.Collator;
import java.util.Comparator;

final class AppTitleComparator implements Comparator {
    private final Collator collator;

    AppTitleComparator(Collator collator) {
        this.collator = collator;
    }

    public final int compare(Object first, Object second) {
        return compareItems((AppShortcutInfo) first, (AppShortcutInfo) second);
    }

    private int compareItems(AppShortcutInfo first, AppShortcutInfo second) {
        // A null title sorts after any titled item; two null titles tie.
        if (first.title == null) {
            return second.title == null ? 0 : 1;
        }
        if (second.title == null) {
            return -1;
        }
        // Trimming means titles that differ only by leading or trailing spaces compare equal and
        // go on to the component tie-break.
        int compare = this.collator.compare(first.title.toString().trim(), second.title.toString().trim());
        if (compare == 0) {
            // Any exception from the tie-break, such as an intent with no component, is swallowed
            // and the collator's 0 is returned.
            try {
                return first.intent.getComponent().compareTo(second.intent.getComponent());
            } catch (Exception e) {
            }
        }
        return compare;
    }
}
