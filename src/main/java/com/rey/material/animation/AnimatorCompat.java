/*
 * Gives callers one animation handle whose work is all done by an AnimatorImpl. Each method hands
 * its arguments straight to impl, so timing, threading and repeats are whatever the chosen
 * implementation does. Update listeners are wrapped so that they are handed this handle rather
 * than impl.
 */
package com.rey.material.animation;

import android.view.animation.Interpolator;

/**
 * Forwards every call to impl unchanged. The only exception is the listener, which is wrapped in
 * UpdateListenerAdapter so that it receives this object.
 */
public final class AnimatorCompat
{
	private final AnimatorImpl impl;
	
	/**
	 * Package-private, so only code in this package makes handles; impl is fixed for the handle's
	 * life.
	 */
	AnimatorCompat(AnimatorImpl impl)
	{
		this.impl = impl;
	}
	
	public final void start()
	{
		impl.start();
	}
	
	public final void setInterpolator(Interpolator interpolator)
	{
		impl.setInterpolator(interpolator);
	}
	
	public final void setUpdateListener(AnimatorUpdateListener listener)
	{
		// Passing null clears the callback on impl.
		if (listener != null)
			impl.setUpdateCallback(new UpdateListenerAdapter(this, listener));
		else
			impl.setUpdateCallback(null);
	}
	
	public final void setFloatValues(float startValue, float endValue)
	{
		impl.setFloatValues(startValue, endValue);
	}
	
	public final float getAnimatedFloatValue()
	{
		return impl.getAnimatedFloatValue();
	}
	
	public final void setDuration(int duration)
	{
		impl.setDuration(duration);
	}
	
	public final void cancel()
	{
		impl.cancel();
	}
}
