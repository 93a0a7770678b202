// Stand-in for the Material widget library's value animator base (the served library has none):
// start, interpolator, frame callback, value range, current value, duration, cancel.
package com.rey.material.animation;

import android.view.animation.Interpolator;

public abstract class AnimatorImpl {
    public abstract void start();

    public abstract void setInterpolator(Interpolator interpolator);

    public abstract void setUpdateCallback(UpdateCallback callback);

    public abstract void setFloatValues(float startValue, float endValue);

    public abstract float getAnimatedFloatValue();

    public abstract void setDuration(int duration);

    public abstract void cancel();
}
