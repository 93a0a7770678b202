package com.telvavio.launcher;

import android.content.Context;

import java.text.Collator;
import java.util.Comparator;

/** The orders that folders sort their apps in. */
final class ItemComparators {
    private ItemComparators() {
    }

    /** By label, in the language's order. */
    static Comparator getSortComparator(Context context) {
        return new AppTitleComparator(Collator.getInstance());
    }
}
