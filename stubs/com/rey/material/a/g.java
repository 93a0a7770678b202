// Stand-in for the Material widget library's value animator base (not served on Maven): start,
// interpolator, frame callback, value range, current value, duration, cancel.
package com.rey.material.a;

import android.view.animation.Interpolator;

public abstract class g {
    public abstract void a();

    public abstract void a(Interpolator interpolator);

    public abstract void a(i callback);

    public abstract void a(float startValue, float endValue);

    public abstract float b();

    public abstract void a(int duration);

    public abstract void c();
}
