/*
 * ViewPager whose touch interception catches IllegalArgumentException from the base
 * implementation, prints it and reports the event as not intercepted, so a failing interception
 * check leaves the touch with the child views instead of ending the gesture.
 */
package com.telvavio.launcher.theme.store;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public HackyViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = false;
        try {
            intercepted = super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return intercepted;
    } 
}
