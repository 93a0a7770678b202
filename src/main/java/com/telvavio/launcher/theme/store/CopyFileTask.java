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

    CopyFileTask(WallpaperViewPagerActivity param) {
        this.activity = param;
        this.callback = null;
        this.tag = null;
    }

    private RequestCreator callback = null;
    private ImageTag tag = null;

    /**
     * This runs after a failed copy too; the tag becomes loaded only when the file was saved.
     * setTag must have been called first.
     */
    protected final void onPostExecute(Object paramObject) {
        this.tag.loaded = paramObject != null;
        WallpaperViewPagerActivity.setBusy(this.activity, false);
    }

    public final void setCallback(RequestCreator paramaVar) {
        this.callback = paramaVar;
    }

    public final void setTag(ImageTag paramImageTag) {
        this.tag = paramImageTag;
    }

    private String copyFile(String... paramArrayOfString) {
        try {
            // Only the first path argument is used, and the callback must already be set.
            StoreUtils.saveToFile(this.callback.get(), paramArrayOfString[0]);
            return paramArrayOfString[0];
        } catch (IOException localIOException) {
            // A Toast must be shown on the UI thread, so the error is posted there.
            this.activity.runOnUiThread(new ShowErrorRunnable(this));
            localIOException.printStackTrace();
            // A part-written file would be taken as the saved image at the next opening.
            new File(paramArrayOfString[0]).delete();
        }
        return null;
    }

    protected final Object doInBackground(Object[] paramArrayOfObject) {
        return copyFile((String[]) paramArrayOfObject);
    }
}
