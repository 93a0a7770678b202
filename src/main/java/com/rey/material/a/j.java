package com.rey.material.a;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

final class j extends g
{
	/**
	 * Shared main-looper handler, so frames always run on the UI thread whichever thread calls
	 * a().
	 */
	static final Handler a = new Handler(Looper.getMainLooper());
	h i;
	Interpolator h;
	boolean c;
	int f = 200;
	int g = 0;
	int k = 0;
	float l;
	long b;
	i j;
	private final float[] e = new float[2];
	private final int[] d = new int[2];
	
	@Override
	public final void a()
	{
		// Calling a() again while c is set does nothing. The first frame runs 10 ms after b is
		// recorded.
		if (!c)
		{
			if (h == null)
				h = new AccelerateDecelerateInterpolator();
			b = SystemClock.uptimeMillis();
			c = true;
			if (i != null)
			{
				h listener = i;
			}
			a.postDelayed(m, 10);
		}
	}
	
	
	final Runnable m = new k(this);	
	
	@Override
	public final void a(Interpolator interpolator)
	{
		this.h = interpolator;
	}
	
	@Override
	public final void a(i callback)
	{
		this.j = callback;
	}
	
	@Override
	public final void a(float startValue, float endValue)
	{
		e[0] = startValue;
		e[1] = endValue;
	}
	
	@Override
	public final float b()
	{
		return a_2.a(e[0], e[1], l);
	}
	
	@Override
	public final void a(int duration)
	{
		this.f = duration;
	}
	
	@Override
	public final void c()
	{
		c = false;
		a.removeCallbacks(m);
		if (i != null)
		{
			h listener = i;
		}
	}
	
	// Advances one frame and reschedules itself while the animation is running
	static void access$1300(j animator)
	{
		if (animator.c)
		{
			// The fraction is clamped to 1. With b=1000, f=200 and a frame at 1210, it is 1, so the
			// last frame of a pass reports the end value.
			float fraction = Math.min(1f, (float) (SystemClock.uptimeMillis() - animator.b) / animator.f);
			animator.l = animator.h != null ? animator.h.getInterpolation(fraction) : fraction;
			if (animator.j != null)
				animator.j.a();
			if (SystemClock.uptimeMillis() >= animator.b + animator.f)
			{
				// Stops once g is not below k, unless g is -1. Otherwise k increases and f is
				// added to b, so the next pass starts where this one ended. With the defaults g=0
				// and k=0, it stops after one pass.
				if (animator.g >= animator.k && animator.g != -1)
				{
					animator.c = false;
					if (animator.i != null)
					{
						h listener = animator.i;
					}
				}
				else
				{
					animator.k++;
					animator.b += (long) animator.f;
					if (animator.i != null)
					{
						h listener = animator.i;
					}
				}
			}
		}
		// Reposts every 10 ms until c is cleared. c() also removes the pending runnable.
		if (animator.c)
			a.postDelayed(animator.m, 10L);
	}
}
