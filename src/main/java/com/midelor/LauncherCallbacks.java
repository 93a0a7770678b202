/*
 * Taps and long presses on drawer views, closing the drawer with or without animation, the search
 * layer and the two menu entries all go through these methods.
 */
package com.midelor;

import android.view.View;
import android.view.ViewGroup;

/** What the grid drawer asks of the activity that hosts it. */
public interface LauncherCallbacks {
    void onClickCallback(View view);

    void onLongClickCallback(View view);

    void closeAllApps(boolean animate);

    /** A FrameLayout over the drawer that the full-screen search is added to. */
    ViewGroup getSearchLayer();

    /** Options menu item 1001 (of the top and the floating menus). */
    void onPrimaryMenuOption();

    /** Options menu item 1003. */
    void onSecondaryMenuOption();
}
