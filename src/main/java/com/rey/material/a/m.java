package com.rey.material.a;

import android.animation.ValueAnimator;

/**
 * Calls b once for each frame of the ValueAnimator.
 */
final class m implements ValueAnimator.AnimatorUpdateListener
{
	private final i b;
	final l a;
	m(l owner, i callback)
	{
		this.a = owner;
		this.b = callback;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animation)
	{
		b.a();
	}
}
