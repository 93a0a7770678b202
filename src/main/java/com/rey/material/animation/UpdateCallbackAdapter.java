/*
 * Bridges ValueAnimator frames to an UpdateCallback. The animator passed in is ignored, and
 * callback is called with no arguments.
 */
package com.rey.material.animation;

import android.animation.ValueAnimator;

/**
 * Calls callback once for each frame of the ValueAnimator.
 */
final class UpdateCallbackAdapter implements ValueAnimator.AnimatorUpdateListener
{
	private final UpdateCallback callback;
	final ValueAnimatorImpl owner;
	UpdateCallbackAdapter(ValueAnimatorImpl owner, UpdateCallback callback)
	{
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animation)
	{
		callback.onUpdate();
	}
}
