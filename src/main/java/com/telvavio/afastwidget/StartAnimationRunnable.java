/*
 * Plays a fill-after animation on the widget's content view, with a listener that gets this
 * runnable. A boost tap posts it 100 ms later.
 */
package com.telvavio.afastwidget;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

final class StartAnimationRunnable implements Runnable {
	final CleanupWidget widget;

	StartAnimationRunnable(CleanupWidget widget) {
		this.widget = widget;
	}

	public final void run() {
		Animation animation = AnimationUtils.loadAnimation(widget.context, 2131034133);
		animation.setFillAfter(true);
		animation.setAnimationListener(new BoostAnimationListener(this));
		widget.contentView.startAnimation(animation);
	}
}
