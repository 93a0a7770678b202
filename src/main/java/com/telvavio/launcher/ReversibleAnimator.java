/*
 * Animates a float between 0 and a target value and can reverse mid-run: show drives toward the
 * target, and hide drives toward 0. Each call restarts the single ValueAnimator from its current
 * animated value. state holds 1 or 2 until AnimationEndResetListener resets it to 0.
 */
package com.telvavio.launcher;

import android.animation.ValueAnimator;

public final class ReversibleAnimator {

	private float startValue;
	
	private float endValue;
	
	private ValueAnimator animator;
	
	private long duration;
	
	private boolean initial = true;
	
	private Object tag = null;
	
	int state = 0;
	
	public ReversibleAnimator(long duration, float value) {
		
		animator = AnimatorFactory.ofFloat(new float[]{0, value}).setDuration(duration);
		this.duration = duration;
		startValue = 0;
		endValue = value;
		animator.addListener(new AnimationEndResetListener(this));
	}
	
	private void startAnimation(int newState) {
		
		long playTime = animator.getCurrentPlayTime();
		float endValue = newState == 1 ? this.endValue : startValue;
		float startValue = initial ? this.startValue : (Float)animator.getAnimatedValue();
		// cancel fires onAnimationEnd, which sets state to 0, so the new state must be assigned
		// after cancel.
		animator.cancel();
		this.state = newState;
		// The new duration is the time left in the previous run, clamped to 0..duration; for
		// example, duration 300 with 120 ms played gives 180.
		long leftTime = duration - playTime;
		animator.setDuration(Math.max(0, Math.min(leftTime, duration)));
		animator.setFloatValues(startValue, endValue);
		animator.start();
		this.initial = false;
	}
	
	public final void show() {
		
		startAnimation(1);
	}
	
	public final void hide() {
		
		startAnimation(2);
	}
	
	public final void setTag(Object tag) {
		
		this.tag = tag;
	}
	
	public final Object getTag() {
		
		return tag;
	}

	public final ValueAnimator getAnimator() {
		
		return animator;
	}
}
