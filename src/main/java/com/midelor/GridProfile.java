/*
 * Callers read the drawer grid's measures from public fields after updateAllAppsColumns has run
 * with the available width. GridProfileProvider shares one instance and fills in allAppsRows; this
 * method never touches it.
 */
package com.midelor;

import android.content.res.Configuration;
import android.content.res.Resources;

/** The drawer grid: columns and rows of apps for the current width and orientation. */
public class GridProfile {
    public int allAppsColumns = 4;
    public int allAppsRows = 5;
    public boolean isLandscape;
    /** Whether there is room for the letter sections beside the apps. */
    public boolean allowSections = true;
    /** Space left and right of the drawer's content, in pixels. */
    public int edgeMargin;

    /**
     * Columns that fit the width: one per 80 dp (64 dp in the compact style 1), at least 3.
     * Rows come from the stored setting of the orientation.
     */
    public void updateAllAppsColumns(Resources res, int availableWidth, int style) {
        float density = res.getDisplayMetrics().density;
        isLandscape = res.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // 16 dp in pixels, e.g. 48 px at density 3.
        edgeMargin = (int) (16 * density);
        // E.g. 1080 px at density 3 in style 2: 1080 / 240 = 4.5, cut to 4 columns. With 600 px,
        // 600 / 240 = 2.5 gives 2, which is raised to 3.
        allAppsColumns = Math.max(3, (int) (availableWidth / ((style == 1 ? 64 : 80) * density)));
        // E.g. at density 2 this needs at least 480 px.
        allowSections = availableWidth >= 240 * density;
    }
}
