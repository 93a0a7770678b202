package com.midelor;

/**
 * The applied theme as the side panels see it; the same as the icon pack's.
 */
public class LauncherTheme extends IconPackManager {
}
