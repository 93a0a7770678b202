/*
 * Runs a float animation without the framework animator, posting a frame runnable to the main
 * looper every 10 ms. start() records startTime and posts the first frame. Each frame in
 * advanceFrame computes the elapsed fraction, passes it through the interpolator and notifies
 * updateCallback, then either reposts, begins another pass or stops. The setters only store
 * values, so changes made while running take effect on the next frame. getAnimatedFloatValue reads
 * the fraction that the last frame stored.
 */
package com.rey.material.animation;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

final class HandlerAnimatorImpl extends AnimatorImpl
{
	/**
	 * Shared main-looper handler, so frames always run on the UI thread whichever thread calls
	 * start().
	 */
	static final Handler HANDLER = new Handler(Looper.getMainLooper());
	AnimatorListener listener;
	Interpolator interpolator;
	boolean running;
	/**
	 * Milliseconds per pass, and the divisor of the elapsed time in advanceFrame.
	 */
	int duration = 200;
	int repeatCount = 0;
	/**
	 * currentRepeat counts the passes already restarted; repeatCount is compared with it when a
	 * pass ends, and -1 makes every pass restart.
	 */
	int currentRepeat = 0;
	/**
	 * Interpolated fraction written by each frame; it keeps its last value after the animation
	 * stops or is cancelled.
	 */
	float animatedFraction;
	long startTime;
	UpdateCallback updateCallback;
	private final float[] floatValues = new float[2];
	private final int[] intValues = new int[2];
	
	@Override
	public final void start()
	{
		// Calling start() again while running is set does nothing. The first frame runs 10 ms
		// after startTime is recorded.
		if (!running)
		{
			if (interpolator == null)
				interpolator = new AccelerateDecelerateInterpolator();
			startTime = SystemClock.uptimeMillis();
			running = true;
			HANDLER.postDelayed(frameRunnable, 10);
		}
	}
	
	
	/**
	 * One instance is posted by start() and advanceFrame and removed by cancel(); removeCallbacks
	 * matches this exact object.
	 */
	final Runnable frameRunnable = new FrameRunnable(this);	
	
	@Override
	public final void setInterpolator(Interpolator interpolator)
	{
		this.interpolator = interpolator;
	}
	
	@Override
	public final void setUpdateCallback(UpdateCallback callback)
	{
		this.updateCallback = callback;
	}
	
	@Override
	public final void setFloatValues(float startValue, float endValue)
	{
		floatValues[0] = startValue;
		floatValues[1] = endValue;
	}
	
	@Override
	public final float getAnimatedFloatValue()
	{
		return Interpolation.lerp(floatValues[0], floatValues[1], animatedFraction);
	}
	
	@Override
	public final void setDuration(int duration)
	{
		this.duration = duration;
	}
	
	@Override
	public final void cancel()
	{
		running = false;
		HANDLER.removeCallbacks(frameRunnable);
	}
	
	// Advances one frame and reschedules itself while the animation is running
	static void advanceFrame(HandlerAnimatorImpl animator)
	{
		if (animator.running)
		{
			// The fraction is clamped to 1. With startTime=1000, duration=200 and a frame at 1210,
			// it is 1, so the last frame of a pass reports the end value.
			float fraction = Math.min(1f, (float) (SystemClock.uptimeMillis() - animator.startTime) / animator.duration);
			// A null interpolator here, from setInterpolator(null) after start(), means the raw
			// linear fraction is used.
			animator.animatedFraction = animator.interpolator != null ? animator.interpolator.getInterpolation(fraction) : fraction;
			if (animator.updateCallback != null)
				animator.updateCallback.onUpdate();
			if (SystemClock.uptimeMillis() >= animator.startTime + animator.duration)
			{
				// Stops once repeatCount is not below currentRepeat, unless repeatCount is -1.
				// Otherwise currentRepeat increases and duration is added to startTime, so the
				// next pass starts where this one ended. With the defaults repeatCount=0 and
				// currentRepeat=0, it stops after one pass.
				if (animator.repeatCount >= animator.currentRepeat && animator.repeatCount != -1)
				{
					animator.running = false;
				}
				else
				{
					animator.currentRepeat++;
					animator.startTime += animator.duration;
				}
			}
		}
		// Reposts every 10 ms until running is cleared. cancel() also removes the pending
		// runnable.
		if (animator.running)
			HANDLER.postDelayed(animator.frameRunnable, 10L);
	}
}
