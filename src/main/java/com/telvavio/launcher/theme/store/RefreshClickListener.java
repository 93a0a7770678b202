package com.telvavio.launcher.theme.store;

import android.view.View;

final class RefreshClickListener
        implements View.OnClickListener {
    final WallpaperViewPagerActivity activity;

    RefreshClickListener(WallpaperViewPagerActivity param, WallpaperPagerAdapter adapter)
    {
        this.activity = param;
        this.adapter = adapter;
    }

    private final WallpaperPagerAdapter adapter;
    public final void onClick(View paramView) {
        // Because the adapter's getItemPosition returns POSITION_NONE, this rebuilds every page
        // and restarts loading.
        this.adapter.notifyDataSetChanged();
    }
}
