/*
 * Rebuilds every pager page on click. Because the adapter returns POSITION_NONE for each item,
 * this reruns the image loading in instantiateItem.
 */
package com.telvavio.launcher.theme.store;

import android.view.View;

final class RefreshClickListener
        implements View.OnClickListener {
    final WallpaperViewPagerActivity activity;

    RefreshClickListener(WallpaperViewPagerActivity activity, WallpaperPagerAdapter adapter)
    {
        this.activity = activity;
        this.adapter = adapter;
    }

    private final WallpaperPagerAdapter adapter;
    public final void onClick(View view) {
        this.adapter.notifyDataSetChanged();
    }
}
