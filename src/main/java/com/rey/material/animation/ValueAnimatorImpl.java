/*
 * Backs AnimatorCompat with the framework ValueAnimator, which times the frames and applies the
 * interpolator itself; each method is a one-line delegation.
 */
package com.rey.material.animation;

import android.animation.ValueAnimator;
import android.view.animation.Interpolator;

/**
 * Carries out each call directly on a ValueAnimator.
 */
final class ValueAnimatorImpl extends AnimatorImpl
{
	/**
	 * Package-visible. setUpdateCallback removes every update listener on it, including any added
	 * to it directly.
	 */
	final ValueAnimator animator = new ValueAnimator();
	
	@Override
	public final void start()
	{
		animator.start();
	}
	
	@Override
	public final void setUpdateCallback(UpdateCallback callback)
	{
		// The new callback replaces the earlier one; null leaves none.
		animator.removeAllUpdateListeners();
		if (callback != null)
			animator.addUpdateListener(new UpdateCallbackAdapter(this, callback));
	}
	
	@Override
	public final void setInterpolator(Interpolator interpolator)
	{
		animator.setInterpolator(interpolator);
	}
	
	@Override
	public final void setFloatValues(float startValue, float endValue)
	{
		// The ValueAnimator holds these as Float values, which getAnimatedFloatValue unboxes.
		animator.setFloatValues(startValue, endValue);
	}
	
	@Override
	public final float getAnimatedFloatValue()
	{
		// The animated value is a Float because only float values are ever set.
		return (Float)animator.getAnimatedValue();
	}
	
	@Override
	public final void setDuration(int duration)
	{
		animator.setDuration(duration);
	}
	
	@Override
	public final void cancel()
	{
		animator.cancel();
	}

}
