package com.midelor;

import com.telvavio.launcher.R;

/** Drawable ids of the drawer's views. */
public final class DrawableIds {
    public static final int ruler_top_icon = R.drawable.ruler_top_icon;
    public static final int ruler_bottom_icon = R.drawable.ruler_bottom_icon;

    private DrawableIds() {
    }
}
