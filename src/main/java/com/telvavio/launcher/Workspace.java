package com.telvavio.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The desktop: the pages of the home screen.
 */
public class Workspace extends FrameLayout {
    public Workspace(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
