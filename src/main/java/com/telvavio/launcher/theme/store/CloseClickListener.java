package com.telvavio.launcher.theme.store;

import android.view.View;

final class CloseClickListener
        implements View.OnClickListener {
    final WallpaperViewPagerActivity activity;

    CloseClickListener(WallpaperViewPagerActivity paramWallpaperViewPagerActivity)
    {
        this.activity = paramWallpaperViewPagerActivity;
    }

    /**
     * Closes the viewer without setting a result, so the caller receives the default canceled
     * result.
     */
    public final void onClick(View paramView) {
        this.activity.finish();
    }
}
