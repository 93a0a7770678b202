/*
 * Maps drawer view roles to colour resource ids, such as ruler text states, reveal backgrounds,
 * cards, and light and dark text; the class cannot be instantiated.
 */
package com.midelor;

import com.telvavio.launcher.R;

/** Colour ids of the drawer's views. */
public final class ColorIds {
    /**
     * Normal and active ruler text colours; the active one uses the light resource.
     */
    public static final int ruler_text_normal = R.color.app_search_ruler_text_color;
    public static final int ruler_text_active = R.color.app_search_ruler_text_color_light;

    /**
     * Dark and light variants of the reveal colour, in pairs like the card and text colours below.
     */
    public static final int revealDark = R.color.drawer_reveal_dark;
    public static final int revealLight = R.color.drawer_reveal_light;
    public static final int floatingMenuNormal = R.color.floating_menu_normal;
    public static final int inewActionText = R.color.inew_action_text;
    public static final int search_text_light = R.color.search_text_light;
    public static final int status_bar = R.color.status_bar;
    public static final int preview_background = R.color.preview_background;
    public static final int drawer_card_dark = R.color.drawer_card_dark;
    public static final int drawer_card_light = R.color.drawer_card_light;
    public static final int text_color_dark = R.color.text_color_dark;
    public static final int text_color_light = R.color.text_color_light;
    private ColorIds() {
    }
}
