/*
 * A key listener that forwards every key event to KeyEventHandler.handleSecondaryKeyEvent and
 * returns its result as the consumed flag.
 */
package com.telvavio.launcher;

import android.view.KeyEvent;
import android.view.View;

final class SecondaryDelegatingKeyListener implements View.OnKeyListener {

	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {

		return KeyEventHandler.handleSecondaryKeyEvent(v, keyCode, event);
	}

}
