package com.telvavio.launcher;

import android.view.MotionEvent;
import android.view.View;

final class HolographicImagePressListener implements View.OnTouchListener {

	final HolographicImageView view;

	HolographicImagePressListener(HolographicImageView view) {

		this.view = view;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent ev) {

		boolean isPressed = view.isPressed();

		// pressedState mirrors the pressed state, and drawable state is refreshed only when it
		// changes. Returning false keeps normal touch handling.
		if (isPressed != view.pressedState) {

			view.pressedState = isPressed;
			view.refreshDrawableState();
		}

		return false;
	}
}
