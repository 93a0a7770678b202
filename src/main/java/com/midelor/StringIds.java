/*
 * Names the string ids of the drawer's menu entries: the primary and secondary options, the
 * floating menu's secondary option and two further entries, drawer_menu_first and
 * drawer_menu_second.
 */
package com.midelor;

import com.telvavio.launcher.R;

/** String resource ids of the drawer's menus. */
public final class StringIds {
    public static final int menuOptionPrimary = R.string.drawer_menu_option_primary;
    public static final int menuOptionSecondary = R.string.drawer_menu_option_secondary;
    public static final int floatingMenuOptionSecondary = R.string.drawer_floating_menu_option_secondary;
    public static final int drawer_menu_first = R.string.drawer_menu_first;
    public static final int drawer_menu_second = R.string.drawer_menu_second;

    private StringIds() {
    }
}
