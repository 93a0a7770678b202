/*
 * Serializable so the wallpaper tab can pass one entry to the viewer as an intent extra.
 */
package com.telvavio.launcher.theme.store.model;

import java.io.Serializable;

/**
 * An online wallpaper: its image address, its thumbnail's local copy and its price (null: free).
 */
public class WallpaperInfo implements Serializable {
    public String url;
    public String thumbnailUrl;
    public String thumbnailPath;
    public String price;
}
