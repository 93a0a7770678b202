/*
 * Selects the activity's tab at index 1 on any click of the view it is attached to.
 */
package com.telvavio.launcher.theme.store;

import android.view.View;

final class WallpaperTabClickListener
        implements View.OnClickListener {
    final WallpaperTabActivity activity;

    WallpaperTabClickListener(WallpaperTabActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.selectTab(1);
    }
}
