/*
 * Keeps the layout's focusedState in step with its real focus and refreshes its drawable state
 * only when the two differ, so state-based drawables update once per change.
 */
package com.telvavio.launcher;

import android.view.View;

final class HolographicLayoutFocusListener implements View.OnFocusChangeListener {

	final HolographicLinearLayout view;

	HolographicLayoutFocusListener(HolographicLinearLayout layout) {

		this.view = layout;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {

        boolean isFocused = view.isFocused();

        if (isFocused != view.focusedState) {

        	view.focusedState = isFocused;
        	view.refreshDrawableState();
        }
	}
}
