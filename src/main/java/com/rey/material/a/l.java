package com.rey.material.a;

import android.animation.ValueAnimator;
import android.view.animation.Interpolator;

/**
 * Carries out each call directly on a ValueAnimator.
 */
final class l extends g
{
	final ValueAnimator a = new ValueAnimator();
	
	@Override
	public final void a()
	{
		a.start();
	}
	
	@Override
	public final void a(i callback)
	{
		// The new callback replaces the earlier one; null leaves none.
		a.removeAllUpdateListeners();
		if (callback != null)
			a.addUpdateListener(new m(this, callback));
	}
	
	@Override
	public final void a(Interpolator interpolator)
	{
		a.setInterpolator(interpolator);
	}
	
	@Override
	public final void a(float startValue, float endValue)
	{
		a.setFloatValues(startValue, endValue);
	}
	
	@Override
	public final float b()
	{
		// The animated value is a Float because only float values are ever set.
		return (Float)a.getAnimatedValue();
	}
	
	@Override
	public final void a(int duration)
	{
		a.setDuration(duration);
	}
	
	@Override
	public final void c()
	{
		a.cancel();
	}

}
