// Stand-in for the charging SDK's BatMobi ad holder: an ad service; it has no ad (null).
package com.charging.model;

import android.content.Context;

import com.batmobi.BatNativeAd;

import java.util.ArrayList;

public final class BatAdManager {
    private static final BatAdManager INSTANCE = new BatAdManager();

    public static BatAdManager getInstance(Context context) {
        return INSTANCE;
    }

    public BatNativeAd getAd(boolean load) {
        return null;
    }

    /** The offers of a native ad: none. */
    public static ArrayList<AdOffer> toOffers(BatNativeAd ad) {
        return new ArrayList<AdOffer>();
    }
}
