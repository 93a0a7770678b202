/*
 * Adapts a BitmapTarget to Picasso's Target interface.
 */
package com.image.loader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/** Picasso's target for a BitmapTarget: only a loaded bitmap is handed on. */
final class PicassoTarget implements Target {
    private final BitmapTarget target;

    PicassoTarget(BitmapTarget target) {
        this.target = target;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        target.onBitmapLoaded(bitmap);
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
