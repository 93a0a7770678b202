/*
 * Static helpers for the store's wallpapers: opening a download connection, mapping an address to
 * a file in the .Wallpaper folder of external storage, scaling a bitmap to StoreConfig's screen
 * height, and writing a bitmap as PNG.
 */
package com.telvavio.launcher.theme.store.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.Pair;

import com.telvavio.launcher.theme.store.config.StoreConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads and local copies of the store's wallpapers.
 */
public final class StoreUtils {
    private StoreUtils() {
    }

    /** The stream of an address answering 200 with its connection (the stream is null otherwise). */
    public static Pair<InputStream, HttpURLConnection> openConnection(Context context, Uri uri) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
        // On any other status the stream is null but the connection is still returned, so the
        // caller must disconnect it in both cases.
        InputStream in = connection.getResponseCode() == HttpURLConnection.HTTP_OK ? connection.getInputStream() : null;
        return new Pair<InputStream, HttpURLConnection>(in, connection);
    }

    /** Where a downloaded wallpaper is kept: its file name in the folder .Wallpaper of the storage. */
    public static String getLocalPath(Uri uri) {
        // Only the last path segment is kept, so two addresses ending in the same file name share
        // one local file.
        return new File(getLocalFolder(), uri.getLastPathSegment()).getPath();
    }

    public static File getLocalFolder() {
        File folder = new File(Environment.getExternalStorageDirectory(), ".Wallpaper");
        // mkdirs returns false without throwing when the folder exists or can't be made; the File
        // is returned either way.
        folder.mkdirs();
        return folder;
    }

    /** The bitmap scaled to the screen's height (the width keeps the ratio); null stays null. */
    public static Bitmap scaleBitmap(Bitmap bitmap) {
        if (bitmap == null || StoreConfig.screenHeight <= 0) {
            return bitmap;
        }
        // Multiplying before dividing keeps integer precision: a 1000 x 500 image with a screen
        // height of 1920 gives 1000*1920/500 = 3840. Math.max keeps very tall images at least 1
        // pixel wide.
        int width = Math.max(1, bitmap.getWidth() * StoreConfig.screenHeight / bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, width, StoreConfig.screenHeight, true);
    }

    public static void saveToFile(Bitmap bitmap, String path) throws IOException {
        if (bitmap == null) {
            throw new IOException("no image for " + path);
        }
        FileOutputStream out = new FileOutputStream(path);
        try {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
    }
}
