// Stand-in for the Facebook Audience Network native ad: an ad service; nothing is registered.
package com.facebook.ads;

import android.view.View;

public class NativeAd {
    /** The media a load caches ahead. */
    public enum MediaCacheFlag {
        ALL
    }

    /** Registers the view for ad clicks. */
    public void registerViewForInteraction(View view) {
    }

    /** The ad's icon: its address. */
    public static class Image {
        public String getUrl() {
            // This is always null here, while Audience Network returns the URL of the ad's icon
            // image.
            return null;
        }
    }

    public Image getAdIcon() {
        return new Image();
    }

    /** The ad's title. */
    public String getAdTitle() {
        return "";
    }
}
