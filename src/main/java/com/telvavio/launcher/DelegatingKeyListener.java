/*
 * A key listener that forwards every key event to KeyEventHandler.handleKeyEvent and returns its
 * result as the consumed flag.
 */
package com.telvavio.launcher;

import android.view.KeyEvent;
import android.view.View;

final class DelegatingKeyListener implements View.OnKeyListener {

	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {

		return KeyEventHandler.handleKeyEvent(v, keyCode, event);
	}
}
