/*
 * On each touch event, copies the layout's pressed state into pressedState and refreshes its
 * drawable state only when it changed. Returning false leaves the event to normal touch handling.
 */
package com.telvavio.launcher;

import android.view.MotionEvent;
import android.view.View;

final class HolographicLayoutPressListener implements View.OnTouchListener {

	final HolographicLinearLayout view;

	HolographicLayoutPressListener(HolographicLinearLayout layout) {

		this.view = layout;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {

        boolean pressed = view.isPressed();

        if (pressed != view.pressedState) {

        	view.pressedState = pressed;
        	view.refreshDrawableState();
        }

        return false;
	}
}
