/*
 * Holds one drawable resource id for the drawer as a constant; the class cannot be instantiated.
 */
package com.midelor;

import com.telvavio.launcher.R;

/** Animation drawables of the drawer. */
public final class AnimationIds {
    public static final int guideFinger = R.drawable.guide_finger;

    private AnimationIds() {
    }
}
