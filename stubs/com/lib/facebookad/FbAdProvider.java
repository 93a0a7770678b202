// Stand-in for the ad SDK's shared native-ads provider: an ad service; it has no ads.
package com.lib.facebookad;

import android.content.Context;

import com.facebook.ads.NativeAdsManager;

public final class FbAdProvider {
    private static final FbAdProvider INSTANCE = new FbAdProvider();

    public static FbAdProvider getInstance(Context context) {
        return INSTANCE;
    }

    public NativeAdsManager getAdsManager() {
        return null;
    }
}
