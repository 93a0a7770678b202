package com.telvavio.launcher.theme.store;

import android.os.AsyncTask;

import com.squareup.picasso.RequestCreator;
import com.telvavio.launcher.theme.store.util.StoreUtils;

import java.io.File;
import java.io.IOException;

/**
 * Saves the loaded image to the given path in the background, then marks the tag as loaded once
 * saved.
 */
final class CopyFileTask extends AsyncTask {
    final WallpaperViewPagerActivity activity;

    CopyFileTask(WallpaperViewPagerActivity activity) {
        this.activity = activity;
        this.request = null;
        this.tag = null;
    }

    private RequestCreator request = null;
    private ImageTag tag = null;

    /**
     * This runs after a failed copy too; the tag becomes loaded only when the file was saved.
     * setTag must have been called first.
     */
    protected final void onPostExecute(Object result) {
        this.tag.loaded = result != null;
        WallpaperViewPagerActivity.setBusy(this.activity, false);
    }

    public final void setRequest(RequestCreator request) {
        this.request = request;
    }

    public final void setTag(ImageTag tag) {
        this.tag = tag;
    }

    private String copyFile(String... paths) {
        try {
            // Only the first path argument is used, and the request must already be set.
            StoreUtils.saveToFile(this.request.get(), paths[0]);
            return paths[0];
        } catch (IOException e) {
            // A Toast must be shown on the UI thread, so the error is posted there.
            this.activity.runOnUiThread(new ShowErrorRunnable(this));
            e.printStackTrace();
            // A part-written file would be taken as the saved image at the next opening.
            new File(paths[0]).delete();
        }
        return null;
    }

    protected final Object doInBackground(Object[] params) {
        return copyFile((String[]) params);
    }
}
