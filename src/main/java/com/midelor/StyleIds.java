/*
 * Names the style ids of the drawer's full-screen dialog and of its floating menu list in the list
 * and paged layouts.
 */
package com.midelor;

import com.telvavio.launcher.R;

/** Style resource ids of the drawer's dialogs and menus. */
public final class StyleIds {
    public static final int fullscreenDialog = R.style.DrawerFullscreenDialog;
    public static final int floatingSpinnerList = R.style.DrawerSpinnerList;
    public static final int floatingSpinnerPaged = R.style.DrawerSpinnerPaged;

    private StyleIds() {
    }
}
