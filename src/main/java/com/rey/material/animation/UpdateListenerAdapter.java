/*
 * Turns the argument-less UpdateCallback that an AnimatorImpl fires into the
 * AnimatorUpdateListener form that callers register on AnimatorCompat.
 */
package com.rey.material.animation;

/**
 * On each call, passes the owning AnimatorCompat to listener.
 */
final class UpdateListenerAdapter implements UpdateCallback
{
	final AnimatorCompat owner;
	private final AnimatorUpdateListener listener;
	UpdateListenerAdapter(AnimatorCompat owner, AnimatorUpdateListener listener)
	{
		this.owner = owner;
		this.listener = listener;
	}
	
	@Override
	public final void onUpdate()
	{
		listener.onAnimationUpdate(owner);
	}
}
