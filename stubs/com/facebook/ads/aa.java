// Stand-in for the Facebook Audience Network media-cache choice of a load.
package com.facebook.ads;

public class aa {
    public static final aa e = new aa();
}
