/*
 * Orders AppInfo entries by trimmed title under a Collator, passing any non-empty title whose
 * first character is not an ASCII letter through LabelConverter first, and ordering by component
 * name when the results collate equal.
 */
package com.telvavio.launcher;

import java.text.Collator;
import java.util.Comparator;

import com.telvavio.launcher.util.LabelConverter;
import com.midelor.AppInfo;

final class ShortcutTitleComparator implements Comparator {
    private final Collator collator;

    ShortcutTitleComparator(Collator collator) {
        this.collator = collator;
    }

    public final int compare(Object first, Object second) {
        int compare;
        String firstTitle = ((AppInfo) first).title.toString().trim();
        // An empty trimmed title is compared as empty; for example, "Maps" is compared as is,
        // while a title starting with a digit or another script is converted first.
        if (firstTitle.length() == 0) {
            firstTitle = "";
        } else if (!firstTitle.substring(0, 1).matches("[a-zA-Z]+")) {
            firstTitle = LabelConverter.getInstance().convert(firstTitle);
        }
        String secondTitle = ((AppInfo) second).title.toString().trim();
        if (secondTitle.length() == 0) {
            secondTitle = "";
        } else if (!secondTitle.substring(0, 1).matches("[a-zA-Z]+")) {
            secondTitle = LabelConverter.getInstance().convert(secondTitle);
        }
        compare = this.collator.compare(firstTitle, secondTitle);
        if (compare == 0) {
            return ((AppInfo) first).componentName.compareTo(((AppInfo) second).componentName);
        }
        return compare;
    }
}
