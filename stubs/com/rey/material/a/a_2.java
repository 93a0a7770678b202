// Stand-in for the Material widget library's interpolation helper (not served on Maven).
package com.rey.material.a;

final class a_2 {
    private a_2() {
    }

    /** The value at fraction between start and end. */
    static float a(float start, float end, float fraction) {
        return start + (end - start) * fraction;
    }
}
