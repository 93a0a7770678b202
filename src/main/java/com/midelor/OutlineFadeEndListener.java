/*
 * Clears an OutlineFade's tag at the end of its animator once the fade has reached full
 * transparency, so the outline bitmap is let go.
 */
package com.midelor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.telvavio.launcher.CellLayout;

final class OutlineFadeEndListener extends AnimatorListenerAdapter {
	final CellLayout layout;
	private final OutlineFade source;

	OutlineFadeEndListener(CellLayout layout, OutlineFade source) {
		this.layout = layout;
		this.source = source;
	}

	@Override
	public final void onAnimationEnd(Animator animation) {
		// The animator holds floats, so the boxed Float unboxes here. A cancel also ends here,
		// with the value reached so far.
		float animatedValue = (float) ((ValueAnimator) animation)
				.getAnimatedValue();
		// The source tag is cleared only when a fade ends at exactly zero alpha; a fade that ends
		// at any other value keeps it.
		if (animatedValue == 0.0f) {
			this.source.clearTag();
		}
	}
}
