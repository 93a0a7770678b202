/*
 * BitmapDrawable that adds nothing but a constructor taking only the bitmap.
 */
package com.telvavio.launcher;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/** One state's picture in a state list: draws its bitmap. */
public class BitmapStateDrawable extends BitmapDrawable {
    public BitmapStateDrawable(Bitmap bitmap) {
        super(bitmap);
    }
}
