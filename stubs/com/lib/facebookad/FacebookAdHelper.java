// Stand-in for the ad network SDK: shows no ads, sends nothing.
package com.lib.facebookad;

import android.content.Context;

public final class FacebookAdHelper {
    public static void init(Context context) {
    }
}
