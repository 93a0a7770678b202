package com.telvavio.launcher.wallpaper;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.view.WindowManager;

import java.io.IOException;

public final class WallpaperUtils {
    private WallpaperUtils() {
    }

    /** A wallpaper two screens wide and one screen high, so it scrolls with the desktop pages. */
    public static PointF getWallpaperSize(WindowManager windowManager) {
        Point size = new Point();
        windowManager.getDefaultDisplay().getRealSize(size);
        int width = Math.min(size.x, size.y);
        int height = Math.max(size.x, size.y);
        return new PointF(2 * width, height);
    }

    /** The bitmap scaled to cover the size, keeping its ratio, and cut to it from the centre. */
    public static Bitmap scaleToSize(Bitmap bitmap, PointF size) {
        float scale = Math.max(size.x / bitmap.getWidth(), size.y / bitmap.getHeight());
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        int width = Math.min(scaled.getWidth(), (int) size.x);
        int height = Math.min(scaled.getHeight(), (int) size.y);
        return Bitmap.createBitmap(scaled, (scaled.getWidth() - width) / 2, (scaled.getHeight() - height) / 2, width, height);
    }

    public static void setWallpaper(WallpaperManager wallpaperManager, Bitmap bitmap, PointF size) {
        try {
            wallpaperManager.suggestDesiredDimensions((int) size.x, (int) size.y);
            wallpaperManager.setBitmap(bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
