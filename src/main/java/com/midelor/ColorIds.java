package com.midelor;

import com.telvavio.launcher.R;

/** Colour ids of the drawer's views. */
public final class ColorIds {
    public static final int ruler_text_normal = R.color.app_search_ruler_text_color;
    public static final int ruler_text_active = R.color.app_search_ruler_text_color_light;

    private ColorIds() {
    }
}
