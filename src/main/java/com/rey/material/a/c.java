package com.rey.material.a;

import android.view.animation.Interpolator;

/**
 * Forwards every call to a unchanged. The only exception is the listener, which is wrapped in d so
 * that it receives this object.
 */
public final class c
{
	private final g a;
	
	c(g animator)
	{
		this.a = animator;
	}
	
	public final void a()
	{
		a.a();
	}
	
	public final void a(Interpolator interpolator)
	{
		a.a(interpolator);
	}
	
	public final void a(e listener)
	{
		// Passing null clears the callback on a.
		if (listener != null)
			a.a(new d(this, listener));
		else
			a.a((i) null);
	}
	
	public final void a(float startValue, float endValue)
	{
		a.a(startValue, endValue);
	}
	
	public final float b()
	{
		return a.b();
	}
	
	public final void a(int duration)
	{
		a.a(duration);
	}
	
	public final void c()
	{
		a.c();
	}
}
