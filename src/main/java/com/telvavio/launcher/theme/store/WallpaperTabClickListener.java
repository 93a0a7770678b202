package com.telvavio.launcher.theme.store;

import android.view.View;

final class WallpaperTabClickListener
        implements View.OnClickListener {
    final WallpaperTabActivity activity;

    WallpaperTabClickListener(WallpaperTabActivity paramWallpaperTabActivity) {
        this.activity = paramWallpaperTabActivity;
    }

    /**
     * Any click switches the host activity to tab index 1.
     */
    public final void onClick(View paramView) {
        this.activity.selectTab(1);
    }
}
