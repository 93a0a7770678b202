// Stand-in for the charging SDK's offer opener: an ad service; opens nothing.
package com.charging.offer;

import android.app.Activity;

public final class OfferHelper {
    public static final String SOURCE_DRAWER_AD = "drawer_ad";
    public static final String SOURCE_DRAWER_STORE = "drawer_store";

    public static void openOffer(Activity activity, String url, String id, String a, String b, String channel) {
    }
}
