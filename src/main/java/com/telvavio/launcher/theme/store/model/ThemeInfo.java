/*
 * Plain data holder whose public fields the store's grids fill in and read. remote tells a
 * theme-list entry from a local one, and applied marks the theme in use.
 */
package com.telvavio.launcher.theme.store.model;

import android.graphics.drawable.Drawable;

/**
 * One entry of the theme store's grids: a built-in theme, a theme package on the device or a
 * remote theme of the theme list.
 */
public class ThemeInfo {
    public String name;
    public String packageName;
    /** Folder that holds the downloaded remote themes. */
    public String directory;
    /** Preview image address of a remote theme. */
    public String preview;
    public String apkUrl;
    public boolean applied;
    public boolean remote;
    public int position;
    public int hotTag;
    public long lastModified;
    public long sortOrder;
    /** The icon the settings' theme row shows for this theme. */
    public Drawable icon;

    public Drawable getIcon() {
        return icon;
    }

    public String getPackageName() {
        return packageName;
    }
}
