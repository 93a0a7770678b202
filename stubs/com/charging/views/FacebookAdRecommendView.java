// Stand-in for the charging SDK's full-screen ad card: an ad service; shows no ad.
package com.charging.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.facebook.ads.NativeAd;

public class FacebookAdRecommendView extends FrameLayout {
    public FacebookAdRecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindAd(NativeAd nativeAd, Context context) {
    }

    public void show() {
    }
}
