// Stand-in for the ad network SDK's ad types.
package com.facebook.ads.internal.e;

public enum c {
    BANNER, INTERSTITIAL, NATIVE
}
