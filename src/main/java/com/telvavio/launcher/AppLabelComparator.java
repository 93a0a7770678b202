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
     * Labels are cached per object, so each label is loaded at most once even though a sort
     * compares every element many times.
     */
    private HashMap labelCache;

    AppLabelComparator(final PackageManager manager) {
        packageManager = manager;
        labelCache = new HashMap();
        collator = Collator.getInstance();
    }


    @Override
    public final int compare(final Object object, final Object object2) {
        String objLabel;
        String objLabel2;
        if (labelCache.containsKey(object)) {
            objLabel = (String) labelCache.get(object);
        } else {
            // SpecialApp gets a fixed label, widgets use their provider label, and anything else
            // must be a ResolveInfo or the cast fails.
            objLabel = object instanceof SpecialApp ? "KK"
                    : object instanceof AppWidgetProviderInfo ? ((AppWidgetProviderInfo) object).label
                    : ((ResolveInfo) object).loadLabel(packageManager).toString().trim();
            labelCache.put(object, objLabel);
        }

        if (labelCache.containsKey(object2)) {
            objLabel2 = (String) labelCache.get(object2);
        } else {
            objLabel2 = object2 instanceof SpecialApp ? "KK"
                    : object2 instanceof AppWidgetProviderInfo ? ((AppWidgetProviderInfo) object2).label
                    : ((ResolveInfo) object2).loadLabel(packageManager).toString().trim();
            labelCache.put(object2, objLabel2);
        }

        // Collator orders labels by the default locale's rules, not by raw character codes.
        return collator.compare(objLabel, objLabel2);
    }
}
