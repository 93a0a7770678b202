/*
 * Closes the ad recommendation when the user touches outside it: each touch is tested against the
 * layout's hit rectangle, and a touch outside makes the group remove the ad view.
 */
package com.midelor.allapps;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.charging.views.FacebookAdRecommendView;

final class DismissTouchListener implements View.OnTouchListener {
    final AllAppsContainerView container;
    private final LinearLayout layout;
    private final ViewGroup group;
    private final FacebookAdRecommendView adView;

    DismissTouchListener(AllAppsContainerView allAppsContainerView, LinearLayout linearLayout,
                                 ViewGroup viewGroup, FacebookAdRecommendView facebookAdRecommendView) {
        container = allAppsContainerView;
        layout = linearLayout;
        group = viewGroup;
        adView = facebookAdRecommendView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int x = (int) motionEvent.getX();
        int y = (int) motionEvent.getY();
        Rect rect = new Rect();
        // getHitRect gives the layout's bounds in its parent's coordinates, while getX and getY
        // are relative to the touched view, so the test expects the two to share one coordinate
        // space.
        layout.getHitRect(rect);
        if (!rect.contains(x, y)) {
            group.removeView(adView);
        }
        // Returning false means the touch is never consumed, so the touched view still handles it.
        return false;
    }
}
