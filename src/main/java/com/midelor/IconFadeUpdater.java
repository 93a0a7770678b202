package com.midelor;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;

import com.telvavio.launcher.CellLayout;

/**
 * Draws the fading outline alpha for one slot; a null source tag cancels the fade instead of
 * drawing an entry that has no bitmap.
 */
final class IconFadeUpdater implements ValueAnimator.AnimatorUpdateListener {
	final CellLayout layout;
	private final IconLoader source;
	private final int index;

	IconFadeUpdater(CellLayout layout, IconLoader source, int index) {
		this.layout = layout;
		this.source = source;
		this.index = index;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animation) {
		Bitmap bitmap1 = (Bitmap) this.source.getTag();
		if (bitmap1 == null) {
			animation.cancel();
			return;
		}
		float f = (Float) animation.getAnimatedValue();
		this.layout.outlineAlphas[this.index] = f;
		this.layout.invalidate(this.layout.outlineRects[this.index]);
	}
}
