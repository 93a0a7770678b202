/*
 * Finishes the wallpaper viewer activity on any click of the view it is attached to, setting no
 * result here.
 */
package com.telvavio.launcher.theme.store;

import android.view.View;

final class CloseClickListener
        implements View.OnClickListener {
    final WallpaperViewPagerActivity activity;

    CloseClickListener(WallpaperViewPagerActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.finish();
    }
}
