/*
 * Implemented by whoever receives a bitmap from ImageLoader.into(BitmapTarget).
 */
package com.image.loader;

import android.graphics.Bitmap;

/** Gets a bitmap the loader fetched. */
public interface BitmapTarget {
    void onBitmapLoaded(Bitmap bitmap);
}
