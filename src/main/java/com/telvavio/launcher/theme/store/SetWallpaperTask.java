/*
 * Decodes in the background the wallpaper file given as the first string parameter, scales it to
 * the size WallpaperUtils computes from the window, sets it and saves that size. The view is
 * dismissed and refreshed in onPostExecute whether or not the file decoded.
 */
package com.telvavio.launcher.theme.store;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.AsyncTask;
import android.view.WindowManager;

import com.telvavio.launcher.wallpaper.WallpaperUtils;
import com.telvavio.launcher.util.AppLaunchUtils;
import com.telvavio.launcher.util.BitmapUtils;

class SetWallpaperTask extends AsyncTask {
    final ThemeInstalledView view;

    SetWallpaperTask(ThemeInstalledView themeInstalledView) {
        this.view = themeInstalledView;
    }

    protected Object doInBackground(Object[] params) {
        String wallpaperPath = ((String[]) params)[0];
        Bitmap wallpaperBitmap = BitmapUtils.decodeFile(wallpaperPath);
        if (wallpaperBitmap != null) {
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(this.view.context);
            WindowManager windowManager = (WindowManager) this.view.context.getSystemService(Context.WINDOW_SERVICE);
            PointF size = WallpaperUtils.getWallpaperSize(windowManager);
            Bitmap bitmapWallpaper = WallpaperUtils.scaleToSize(wallpaperBitmap, size);
            WallpaperUtils.setWallpaper(wallpaperManager, bitmapWallpaper, size);
            // The float size is truncated to whole pixels before it is saved.
            AppLaunchUtils.saveWallpaperSize(this.view.context, (int) size.x, (int) size.y);
        }
        // The task has no result value; onPostExecute only needs to know it completed.
        return null;
    }

    protected void onPostExecute(Object result) {
        this.view.dismissAndRefresh();
        super.onPostExecute(result);
    }
}
