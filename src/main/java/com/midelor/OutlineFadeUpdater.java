/*
 * On each animator frame, copies the current alpha into the CellLayout's array at this slot and
 * invalidates only that slot's rect, so just that outline is redrawn.
 */
package com.midelor;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;

import com.telvavio.launcher.CellLayout;

/**
 * Draws the fading outline alpha for one slot; a null source tag cancels the fade instead of
 * drawing an entry that has no bitmap.
 */
final class OutlineFadeUpdater implements ValueAnimator.AnimatorUpdateListener {
	final CellLayout layout;
	private final OutlineFade source;
	private final int index;

	OutlineFadeUpdater(CellLayout layout, OutlineFade source, int index) {
		this.layout = layout;
		this.source = source;
		this.index = index;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animation) {
		// The tag must be a Bitmap or null; any other object throws ClassCastException.
		Bitmap outline = (Bitmap) this.source.getTag();
		if (outline == null) {
			animation.cancel();
			return;
		}
		float alpha = (Float) animation.getAnimatedValue();
		this.layout.outlineAlphas[this.index] = alpha;
		this.layout.invalidate(this.layout.outlineRects[this.index]);
	}
}
