// Stand-in for the BatMobi ad SDK's native ad: the SDK is an ad service; a click opens nothing.
package com.batmobi;

public class BatNativeAd {
    public void clickAd(Ad ad) {
    }
}
