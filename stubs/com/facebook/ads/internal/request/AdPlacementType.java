// Stand-in for the ad network SDK's ad types.
package com.facebook.ads.internal.request;

public enum AdPlacementType {
    BANNER, INTERSTITIAL, NATIVE
}
