/*
 * Runs off the main thread to decode the chosen file, set it as the system wallpaper and close the
 * viewer with a result. The decoded bitmap goes through the activity's prepareWallpaper before
 * WallpaperManager receives it, and the file's URI is then remembered through
 * WallpaperCropperActivity. If decoding fails it shows a toast and finishes; if an IOException
 * occurs it clears the busy state and stays open.
 */
package com.telvavio.launcher.theme.store;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.telvavio.launcher.R;
import com.telvavio.launcher.util.Analytics;
import com.telvavio.launcher.theme.store.util.StoreUtils;
import com.telvavio.launcher.theme.store.config.StoreConfig;

import java.io.File;
import java.io.IOException;

final class SetWallpaperRunnable
        implements Runnable {
    SetWallpaperRunnable(SetWallpaperClickListener listener) {
        this.listener = listener;
    }

    /**
     * The listener supplies both the activity and the tag whose filePath is decoded.
     */
    final SetWallpaperClickListener listener;
    public final void run() {
        Bitmap bitmap;
        // Low-memory devices decode a downsampled bitmap that fits the screen
        if (StoreConfig.totalMemory < 1000000L) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(this.listener.tag.filePath, options);
            Log.e("Wallpaper---------------------->", ""+this.listener.tag.filePath);
            int width = options.outWidth;
            int height = options.outHeight;
            // Integer division sets the factor: a 2160x3840 file on a 1080x1920 screen gives
            // max(2, 2) = 2, and a 1500x1000 file gives max(1, 0) = 1.
            int sampleSize = 1;
            if ((width > StoreConfig.screenWidth) || (height > StoreConfig.screenHeight))
                sampleSize = Math.max(width / StoreConfig.screenWidth, height / StoreConfig.screenHeight);
            options.inSampleSize = sampleSize;
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(this.listener.tag.filePath, options);
        } else {
            // Higher-memory devices decode at full size and let StoreUtils.scaleBitmap resize the
            // result.
            bitmap = StoreUtils.scaleBitmap(BitmapFactory.decodeFile(this.listener.tag.filePath));
        }
        if (bitmap == null) {
            // A toast needs the main thread; nothing is set after the viewer closes.
            this.listener.activity.runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(listener.activity, R.string.sdcard_error_to_view_image, Toast.LENGTH_SHORT).show();
                }
            });
            this.listener.activity.finish();
            return;
        }
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this.listener.activity);
        // The requested size is twice the screen width by the screen height, for example 2160x1920
        // on a 1080x1920 screen.
        wallpaperManager.suggestDesiredDimensions(2 * StoreConfig.screenWidth, StoreConfig.screenHeight);
        try {
            wallpaperManager.setBitmap(this.listener.activity.prepareWallpaper(bitmap));
            WallpaperCropperActivity.rememberWallpaper(this.listener.activity, Uri.fromFile(new File(this.listener.tag.filePath)));
        } catch (IOException e) {
            e.printStackTrace();
            // Nothing was set: the viewer stays open and returns no result.
            WallpaperViewPagerActivity.setBusy(this.listener.activity, false);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("order", "finish");
        // The caller receives RESULT_OK with the extra order=finish.
        this.listener.activity.setResult(Activity.RESULT_OK, intent);
        this.listener.activity.finish();
        Analytics.logEvent("KKPlay", "setWallpaper");
    }
}
