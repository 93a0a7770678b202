// Stand-in for the Material widget library's interpolation helper (the served library has none).
package com.rey.material.animation;

final class Interpolation {
    private Interpolation() {
    }

    /** The value at fraction between start and end. */
    static float lerp(float start, float end, float fraction) {
        return start + (end - start) * fraction;
    }
}
