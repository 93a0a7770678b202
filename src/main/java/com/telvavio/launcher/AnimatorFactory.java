/*
 * Static factory that passes its values unchanged to ValueAnimator.ofFloat; it cannot be
 * instantiated.
 */
package com.telvavio.launcher;

import android.animation.ValueAnimator;

/** Makes the launcher's value animators. */
final class AnimatorFactory {
    private AnimatorFactory() {
    }

    static ValueAnimator ofFloat(float... values) {
        return ValueAnimator.ofFloat(values);
    }
}
