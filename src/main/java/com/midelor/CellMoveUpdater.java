/*
 * Moves a child view of a CellLayout from one pixel position to another during an animation. On
 * each frame it blends the layout params' x and y between their start and end values, then asks
 * for a new layout so the parent places the view there.
 */
package com.midelor;

import android.animation.ValueAnimator;
import android.view.View;

import com.telvavio.launcher.CellLayout;

public final class CellMoveUpdater implements ValueAnimator.AnimatorUpdateListener {
	final CellLayout layout;
	private final CellLayout.LayoutParams params;
	private final int startLeft;
	private final int endLeft;
	private final int startTop;
	private final int endTop;
	private final View view;

	public CellMoveUpdater(CellLayout layout, CellLayout.LayoutParams params,
			int startLeft, int endLeft, int startTop, int endTop, View view) {
		this.layout = layout;
		this.params = params;
		this.startLeft = startLeft;
		this.endLeft = endLeft;
		this.startTop = startTop;
		this.endTop = endTop;
		this.view = view;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animation) {
		// The cast assumes a float animator; an animator that produces other value types would
		// throw here.
		float animatedValue = (Float) animation.getAnimatedValue();
		// Example: at fraction 0.25 with startLeft 100 and endLeft 300, x = 0.75*100 + 0.25*300 =
		// 150; the int cast truncates toward zero.
		this.params.x = (int) (((1.0f - animatedValue) * this.startLeft) + (this.endLeft * animatedValue));
		this.params.y = (int) (((1.0f - animatedValue) * this.startTop) + (this.endTop * animatedValue));
		this.view.requestLayout();
	}
}
