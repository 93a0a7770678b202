package com.telvavio.launcher.util;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

public final class DrawableUtils {
    private DrawableUtils() {
    }

    /** A light disc of the icon size behind a folder's preview. */
    public static Drawable createPreviewBackground(Resources res) {
        ShapeDrawable disc = new ShapeDrawable(new OvalShape());
        int size = res.getDimensionPixelSize(android.R.dimen.app_icon_size);
        disc.setIntrinsicWidth(size);
        disc.setIntrinsicHeight(size);
        disc.getPaint().setColor(0x66FFFFFF);
        return disc;
    }
}
