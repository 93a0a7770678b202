/*
 * An exponential ease-out curve for animators: 1 minus base to the power of minus the input,
 * scaled so that input 0 gives 0 and input 1 gives exactly 1.
 */
package com.kk.midelor.swipesearch;

import android.animation.TimeInterpolator;

public final class ExpoInterpolator implements TimeInterpolator {
    final float normalizer;
    int base;
    int offset;

    public ExpoInterpolator(int base) {
        this.base = base;
        this.offset = 0;
        // Scales the curve so it ends at 1: base 100 gives 1 / 0.99, about 1.0101. The base must
        // exceed 1, or the value at 1 is not positive.
        this.normalizer = 1 / computeCurve(1.0f, base, offset);
    }

	// curve
    private static float computeCurve(float input, int base, int offset) {
        return -(float) Math.pow(base, -input) + 1.0f + offset * input;
    }
	
    public final float getInterpolation(float input) {
        return computeCurve(input, base, offset) * normalizer;
    }
}
