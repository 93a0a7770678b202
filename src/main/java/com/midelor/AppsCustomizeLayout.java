package com.midelor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Holds the drawer's pages with their toolbar and edit bar. */
public class AppsCustomizeLayout extends FrameLayout {
    public AppsCustomizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
