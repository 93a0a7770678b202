package com.telvavio.launcher.theme.store;

import com.a.a.az;

/**
 * Handles the outcome of an online page load. a() shows the load error.
 */
final class ImageLoadCallback implements com.a.a.m {
    final WallpaperPagerAdapter adapter;

    private final boolean exists;
    private final az request;
    private final String filePath;
    private final ImageTag tag;

    ImageLoadCallback(WallpaperPagerAdapter param, boolean paramBoolean, az paramaVar, String paramString, ImageTag paramImageTag) {
        this.adapter = param;
        this.exists = paramBoolean;
        this.request = paramaVar;
        this.filePath = paramString;
        this.tag = paramImageTag;
    }

    @Override
    public final void a() {
        this.adapter.activity.showLoadError();
    }

    @Override
    public final void b() {
        // An image not yet on disk is first copied to filePath, and CopyFileTask marks the tag
        // loaded afterwards. An existing file is marked loaded at once.
        if (!this.exists) {
            CopyFileTask localCopyFileTask = new CopyFileTask(this.adapter.activity);
            localCopyFileTask.setCallback(this.request);
            localCopyFileTask.execute(new String[]{this.filePath});
            localCopyFileTask.setTag(this.tag);

        } else {
            this.tag.loaded = true;
            WallpaperViewPagerActivity.access$3400(this.adapter.activity, false);
        }
    }
}
