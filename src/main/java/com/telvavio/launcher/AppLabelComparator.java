/*
 * Orders launcher items by display label with the default locale's Collator, for sorting app
 * lists. compare looks each item's label up once and keeps it in labelCache keyed by the item
 * itself, so repeated comparisons skip PackageManager.
 */
package com.telvavio.launcher;

import android.appwidget.AppWidgetProviderInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.text.Collator;
import java.util.Comparator;
import java.util.HashMap;

/**
 * Labelcomparator used to compare app label  for the purpose of sorting app list
 */


public final class AppLabelComparator implements Comparator {
    private PackageManager packageManager;
    private Collator collator;
    /**
     * Item-to-label map that only grows for the life of this comparator.
     */
    private HashMap labelCache;

    AppLabelComparator(final PackageManager manager) {
        packageManager = manager;
        labelCache = new HashMap();
        collator = Collator.getInstance();
    }


    @Override
    public final int compare(final Object first, final Object second) {
        String firstLabel;
        String secondLabel;
        if (labelCache.containsKey(first)) {
            firstLabel = (String) labelCache.get(first);
        } else {
            // SpecialApp gets the fixed label "KK", a widget info its untrimmed label field, and
            // anything else is cast to ResolveInfo, so another type throws ClassCastException.
            firstLabel = first instanceof SpecialApp ? "KK"
                    : first instanceof AppWidgetProviderInfo ? ((AppWidgetProviderInfo) first).label
                    : ((ResolveInfo) first).loadLabel(packageManager).toString().trim();
            labelCache.put(first, firstLabel);
        }

        if (labelCache.containsKey(second)) {
            secondLabel = (String) labelCache.get(second);
        } else {
            secondLabel = second instanceof SpecialApp ? "KK"
                    : second instanceof AppWidgetProviderInfo ? ((AppWidgetProviderInfo) second).label
                    : ((ResolveInfo) second).loadLabel(packageManager).toString().trim();
            labelCache.put(second, secondLabel);
        }

        return collator.compare(firstLabel, secondLabel);
    }
}
