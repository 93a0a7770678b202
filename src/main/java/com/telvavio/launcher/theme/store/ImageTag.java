/*
 * Per-page state shared by the pager, loaders and click listeners: the image's path on disk and
 * whether it is ready to crop or set.
 */
package com.telvavio.launcher.theme.store;

public final class ImageTag {
    final WallpaperViewPagerActivity activity;
    public String filePath ;
    public boolean loaded ;

    public ImageTag(WallpaperViewPagerActivity activity)
    {
        this.activity = activity;
        this.filePath = null;
        this.loaded = false;
    }
}
