// Stand-in for the Facebook Audience Network native ads manager: an ad service; a load gets no
// ads and reports the no-fill error to its listener.
package com.facebook.ads;

import android.content.Context;

public class NativeAdsManager {
    /** Told when ads loaded or failed. */
    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError error);
    }

    private Listener listener;

    /**
     * The placement and count are ignored here, while Audience Network requests up to count ads
     * for that placement.
     */
    public NativeAdsManager(Context context, String placementId, int count) {
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Loads: there is never an ad to fill. */
    public void loadAds(NativeAd.MediaCacheFlag mediaCache) {
        if (listener != null) {
            listener.onAdError(new AdError("No fill"));
        }
    }

    /** The number of loaded ads. */
    public int getUniqueNativeAdCount() {
        return 0;
    }

    /** The next loaded ad. */
    public NativeAd nextNativeAd() {
        return null;
    }
}
