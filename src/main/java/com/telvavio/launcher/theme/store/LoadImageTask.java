/*
 * Loads online wallpapers on low-memory devices. In the background it returns the cached file at
 * the given path or downloads the wallpaper URL into it. On the main thread it then decodes the
 * file downsampled to the screen and puts it into the page's ImageView. On success it stores the
 * path in the view's ImageTag, marks it loaded, shows the price if there is one and clears the
 * busy state; a failed download shows the load error instead. setImageView must be called before
 * execute, and the view's tag must be an ImageTag.
 */
package com.telvavio.launcher.theme.store;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Pair;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvavio.launcher.R;
import com.telvavio.launcher.util.IoUtils;
import com.telvavio.launcher.theme.store.util.StoreUtils;
import com.telvavio.launcher.theme.store.config.StoreConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

final class LoadImageTask extends AsyncTask {
    private ImageView imageView;

    final WallpaperViewPagerActivity activity;

    LoadImageTask(WallpaperViewPagerActivity activity) {
        this.activity = activity;
        this.imageView = null;
    }

    public final void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    private String downloadImage(String... files) {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        HttpURLConnection connection = null;
        try {
            // An existing file is taken as a complete earlier download and returned without any
            // network access.
            if (new File(files[0]).exists()) {
                return files[0];
            }
            Pair<InputStream, HttpURLConnection> answer = StoreUtils.openConnection(this.activity, Uri.parse(this.activity.wallpaperInfo.url));
            inputStream = answer.first;
            connection = answer.second;
            if (inputStream == null) {
                // A missing stream is routed to the catch block so the task reports "Error" like
                // any other failure.
                throw new Exception();
            }
            outputStream = new FileOutputStream(new File(files[0]));
            byte[] buffer = new byte[1024];
            // Copies in 1024-byte chunks until read signals the end of the stream with -1.
            for (int n = inputStream.read(buffer); n > 0; n = inputStream.read(buffer)) {
                outputStream.write(buffer, 0, n);
            }
            outputStream.flush();
            return files[0];
        } catch (Exception e) {
            e.printStackTrace();
            // A download cut off midway leaves no file that the next load would take as complete.
            new File(files[0]).delete();
        } finally {
            IoUtils.closeQuietly(inputStream);
            IoUtils.closeQuietly(outputStream);
            if (connection != null) {
                connection.disconnect();
            }

        }
        // The literal "Error" is the failure marker that onPostExecute compares against.
        return "Error";
    }

    protected final Object doInBackground(Object[] params) {
        return downloadImage((String[]) params);
    }

    protected final void onPostExecute(Object result) {
        String filePath = (String) result;
        if (filePath.equals("Error")) {
            this.activity.showLoadError();
        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);
            int width = options.outWidth;
            int height = options.outHeight;

            int sampleSize = 1;
            // The sample size stays 1 when the image already fits or a screen dimension is still
            // zero, which also avoids dividing by zero. For example, a 4000x3000 image on a
            // 1080x1920 screen gives max(4000/1080, 3000/1920) = max(3, 1) = 3.
            if (!(((width <= StoreConfig.screenWidth) && (height <= StoreConfig.screenHeight))
                    || (StoreConfig.screenWidth == 0) || (StoreConfig.screenHeight == 0)))
                sampleSize = Math.max(width / StoreConfig.screenWidth, height / StoreConfig.screenHeight);
            options.inSampleSize = sampleSize;
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
            // If decoding fails, the thumbnail stays, the tag stays unloaded and the busy state is
            // not cleared here.
            if (bitmap != null) {
                this.imageView.setImageBitmap(bitmap);
                ImageTag tag = (ImageTag) imageView.getTag();
                tag.filePath = filePath;
                tag.loaded = true;
                if (activity.wallpaperInfo.price != null)
                    ((TextView) activity.findViewById(R.id.wallpaperPrice)).setText(activity.wallpaperInfo.price);
                WallpaperViewPagerActivity.setBusy(activity, false);
            }
        }
    }
}
