/*
 * Keeps the drawer's scroll direction in two static flags, vertical at first; each setter assigns
 * only its own flag, so both can be true or false together.
 */
package com.midelor;

/** Which way the drawer scrolls, as last chosen. */
public final class DrawerScrollState {
    public static boolean vertical = true;
    public static boolean horizontal;

    private DrawerScrollState() {
    }

    public static void setVertical(boolean value) {
        vertical = value;
    }

    public static void setHorizontal(boolean value) {
        horizontal = value;
    }
}
