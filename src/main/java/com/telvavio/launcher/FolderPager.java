package com.telvavio.launcher;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/** The pages of the open folders; swiping can be turned off (while a folder is renamed). */
public class FolderPager extends ViewPager {
    private boolean interactive = true;

    public FolderPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    int getCurrentPage() {
        return getCurrentItem();
    }

    void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return interactive && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return interactive && super.onTouchEvent(ev);
    }
}
