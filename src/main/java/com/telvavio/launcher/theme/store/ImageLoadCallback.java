/*
 * Receives Picasso's result for an online page. On success it starts a CopyFileTask to save the
 * loaded image to filePath, or, when that file already existed, marks the tag loaded and clears
 * the busy state.
 */
package com.telvavio.launcher.theme.store;

import com.squareup.picasso.Callback;
import com.squareup.picasso.RequestCreator;

/**
 * Handles the outcome of an online page load. onError() shows the load error.
 */
final class ImageLoadCallback implements Callback {
    final WallpaperPagerAdapter adapter;

    private final boolean exists;
    private final RequestCreator request;
    private final String filePath;
    private final ImageTag tag;

    ImageLoadCallback(WallpaperPagerAdapter adapter, boolean exists, RequestCreator request, String filePath, ImageTag tag) {
        this.adapter = adapter;
        this.exists = exists;
        this.request = request;
        this.filePath = filePath;
        this.tag = tag;
    }

    @Override
    public final void onError() {
        // The tag stays unloaded, so crop and set-wallpaper clicks on this page do nothing.
        this.adapter.activity.showLoadError();
    }

    @Override
    public final void onSuccess() {
        if (!this.exists) {
            CopyFileTask copyTask = new CopyFileTask(this.adapter.activity);
            copyTask.setRequest(this.request);
            copyTask.execute(new String[]{this.filePath});
            // The tag is set just after execute, still before onPostExecute, which reads it, can
            // be delivered on the main thread.
            copyTask.setTag(this.tag);

        } else {
            this.tag.loaded = true;
            WallpaperViewPagerActivity.setBusy(this.adapter.activity, false);
        }
    }
}
