/*
 * Maps drawer layout measures, such as paddings, floating button size and indicator placement, to
 * dimension resource ids; the class cannot be instantiated.
 */
package com.midelor;

import com.telvavio.launcher.R;

/** Dimension ids of the drawer's views. */
public final class DimenIds {
    /**
     * Font size of the ruler text.
     */
    public static final int ruler_text_size = R.dimen.ruler_font_size;

    public static final int allAppsPadding = R.dimen.all_apps_padding;
    public static final int compactSidePadding = R.dimen.all_apps_compact_side_padding;
    public static final int sectionsSidePadding = R.dimen.all_apps_sections_side_padding;
    public static final int pagedBottomInset = R.dimen.all_apps_paged_bottom_inset;
    /**
     * Size and inset of the floating button, held as resource ids rather than pixels.
     */
    public static final int floatingButtonSize = R.dimen.floating_button_size;
    public static final int floatingButtonInset = R.dimen.floating_button_inset;
    /**
     * Top offset, width and height of the indicator.
     */
    public static final int indicatorTop = R.dimen.all_apps_indicator_top;
    public static final int indicatorWidth = R.dimen.all_apps_indicator_width;
    public static final int indicatorHeight = R.dimen.all_apps_indicator_height;
    private DimenIds() {
    }
}
