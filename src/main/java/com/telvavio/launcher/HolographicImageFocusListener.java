package com.telvavio.launcher;

import android.view.View;

final class HolographicImageFocusListener implements View.OnFocusChangeListener {

	final HolographicImageView view;

	HolographicImageFocusListener(HolographicImageView view) {

		this.view = view;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {

		boolean isFocused = view.isFocused();

		// focusedState mirrors focus here, and drawable state is refreshed only when it changes.
		if (isFocused != view.focusedState) {

			view.focusedState = isFocused;
			view.refreshDrawableState();
		}
	}
}
