/*
 * Replaces WallpaperManager.getDrawable under Robolectric so code that reads the current wallpaper
 * gets a BitmapDrawable built from the shadow's stored system bitmap.
 */
package com.telvavio.launcher;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWallpaperManager;

/**
 * Robolectric keeps the wallpaper set in the tests but doesn't draw it: this hands it out, or a
 * blank one as the system's default wallpaper. On for every test (robolectric.properties).
 */
@Implements(WallpaperManager.class)
public class WallpaperShadow extends ShadowWallpaperManager {
    @Implementation
    protected Drawable getDrawable() {
        Bitmap bitmap = getBitmap(WallpaperManager.FLAG_SYSTEM);
        // When no system wallpaper has been set, getBitmap returns null and a fresh 320 by 480
        // ARGB_8888 bitmap is wrapped instead, so this method never returns null.
        return new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(),
                bitmap == null ? Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888) : bitmap);
    }
}
