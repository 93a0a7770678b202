/*
 * Holds one compile-time constant, which Java inlines into the code that reads it.
 */
package com.midelor;

/** Build-time defaults of the drawer. */
public final class LauncherConfig {
    /** The drawer shows its card background unless the setting says otherwise. */
    public static final boolean DRAWER_NO_CARD = false;

    private LauncherConfig() {
    }
}
