/*
 * Maps drawer settings to the boolean resources that hold their default values; the class cannot
 * be instantiated.
 */
package com.midelor;

import com.telvavio.launcher.R;

/** Boolean resource ids: the drawer settings' defaults. */
public final class BoolIds {
    public static final int defaultDrawerDark = R.bool.preferences_interface_drawer_dark_default;
    public static final int defaultDrawerCompact = R.bool.preferences_interface_drawer_compact_default;
    /**
     * Unlike the ids around it, this resource name has no default suffix.
     */
    public static final int defaultDrawerNoCard = R.bool.preferences_interface_drawer_no_card;
    public static final int defaultDrawerSearch = R.bool.preferences_interface_drawer_search_default;
    public static final int defaultFloatingMenu = R.bool.preferences_interface_drawer_floating_menu_default;
    public static final int defaultHorizontalScrubber = R.bool.preferences_interface_drawer_horizontal_scrubber_default;
    public static final int defaultInfiniteScrolling = R.bool.preferences_interface_drawer_infinite_scroll;
    /**
     * BaseRecyclerView.setup uses this as the fallback for the "ui_scroller" setting.
     */
    public static final int defaultScroller = R.bool.preferences_interface_drawer_scroller_default;

    /**
     * Private so that only the static ids are used.
     */
    private BoolIds() {
    }
}
