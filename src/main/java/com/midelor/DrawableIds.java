/*
 * Maps drawer images to drawable resource ids, mostly in dark and light pairs for the theme; the
 * class cannot be instantiated.
 */
package com.midelor;

import com.telvavio.launcher.R;

/** Drawable ids of the drawer's views. */
public final class DrawableIds {
    /**
     * Icons for the top and bottom ends of the ruler.
     */
    public static final int ruler_top_icon = R.drawable.ruler_top_icon;
    public static final int ruler_bottom_icon = R.drawable.ruler_bottom_icon;

    /**
     * Background and card drawables, each in a dark and a light variant.
     */
    public static final int drawerBgDark = R.drawable.drawer_bg_dark;
    public static final int drawerBgLight = R.drawable.drawer_bg_light;
    public static final int drawerCardDark = R.drawable.drawer_card_dark;
    public static final int drawerCardLight = R.drawable.drawer_card_light;
    public static final int floatingMenuBg = R.drawable.floating_menu_bg;
    public static final int floatingMenuIcon = R.drawable.floating_menu_icon;
    public static final int floatingButtonBg = R.drawable.floating_button_bg;
    public static final int inewFloatingButtonBg = R.drawable.inew_floating_button_bg;
    /**
     * Search bar background and icon in dark and light variants, plus a default search icon.
     */
    public static final int search_bar_bg_dark = R.drawable.search_bar_bg_dark;
    public static final int search_bar_bg_light = R.drawable.search_bar_bg_light;
    public static final int search_icon_dark = R.drawable.search_icon_dark;
    public static final int search_icon_light = R.drawable.search_icon_light;
    public static final int search_icon_default = R.drawable.search;
    /**
     * The options icon's field name differs from its resource name; its dark and light variants
     * follow.
     */
    public static final int ic_drawer_options = R.drawable.ic_overflow;
    public static final int ic_drawer_options_dark = R.drawable.ic_drawer_options_dark;
    public static final int ic_drawer_options_light = R.drawable.ic_drawer_options_light;
    /**
     * The toolbar icon uses the back drawable.
     */
    public static final int toolbar_icon = R.drawable.ic_back;
    private DrawableIds() {
    }
}
