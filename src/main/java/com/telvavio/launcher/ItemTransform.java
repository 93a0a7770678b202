package com.telvavio.launcher;

import android.graphics.drawable.Drawable;

/** Where a preview item is drawn: its offset, scale and darkening. */
final class ItemTransform {
    float x;
    float y;
    float scale;
    int overlayAlpha;
    Drawable drawable;

    ItemTransform(float x, float y, float scale, int overlayAlpha) {
        this.x = x;
        this.y = y;
        this.scale = scale;
        this.overlayAlpha = overlayAlpha;
    }
}
