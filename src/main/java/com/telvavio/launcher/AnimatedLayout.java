/*
 * FrameLayout subclass that adds no behaviour; its only constructor takes an AttributeSet, so it
 * is created by inflation or with an explicit attribute set.
 */
package com.telvavio.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A layout whose children move while an animation runs; it is laid out again on each frame. */
public class AnimatedLayout extends FrameLayout {
    public AnimatedLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
