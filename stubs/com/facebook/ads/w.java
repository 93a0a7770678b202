// Stand-in for the Facebook Audience Network native ad: an ad service; nothing is registered.
package com.facebook.ads;

import android.view.View;

public class w {
    /** Registers the view for ad clicks. */
    public void a(View view) {
    }

    /** The ad's icon: its address. */
    public static class Image {
        public String a() {
            return null;
        }
    }

    public Image c() {
        return new Image();
    }

    /** The ad's title. */
    public String e() {
        return "";
    }
}
