/*
 * A Runnable that, when run, clears any animation on the view held by its AnimatedViewHolder.
 */
package com.telvavio.launcher;

final class ClearAnimationRunnable implements Runnable {

	private final AnimatedViewHolder holder;

	ClearAnimationRunnable(AnimatedViewHolder holder) {

		this.holder = holder;
	}

	@Override
	public final void run() {

		holder.view.clearAnimation();
	}
}
