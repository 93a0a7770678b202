/*
 * Holds an app's icon and label for the demo screen, together with the activity that made it.
 */
package com.kk.midelor.swipesearch;

import android.graphics.drawable.Drawable;

/** A launchable app of the demo screen. */
final class AppEntry {
    final MainActivity activity;
    Drawable icon;
    String label;

    AppEntry(MainActivity activity) {
        this.activity = activity;
    }
}
