package com.telvavio.launcher;

import java.text.Collator;
import java.util.Comparator;

import com.telvavio.launcher.util.LabelConverter;
import com.midelor.AppInfo;

/**
 * Orders apps by title; titles that don't start with an ASCII letter are passed through
 * LabelConverter first.
 */
final class ShortcutTitleComparator implements Comparator {
    private final Collator collator;

    ShortcutTitleComparator(Collator collator) {
        this.collator = collator;
    }

    public final int compare(Object obj, Object obj2) {
        int compare;
        String trim = ((AppInfo) obj).title.toString().trim();
        // An empty trimmed title stays empty, which avoids calling substring on it.
        if (trim.length() == 0) {
            trim = "";
        } else if (!trim.substring(0, 1).matches("[a-zA-Z]+")) {
            trim = LabelConverter.getInstance().convert(trim);
        }
        String trim2 = ((AppInfo) obj2).title.toString().trim();
        if (trim2.length() == 0) {
            trim2 = "";
        } else if (!trim2.substring(0, 1).matches("[a-zA-Z]+")) {
            trim2 = LabelConverter.getInstance().convert(trim2);
        }
        compare = this.collator.compare(trim, trim2);
        // Equal sort keys fall back to component order, so distinct apps never compare as equal.
        if (compare == 0) {
            return ((AppInfo) obj).componentName.compareTo(((AppInfo) obj2).componentName);
        }
        return compare;
    }
}
