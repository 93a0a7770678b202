/*
 * Dismisses the menu popup stored on the KeepAppsAllAppsView when the back key reaches the menu
 * layout while the popup is showing. Once dismissed, isShowing is false, so later back events do
 * nothing here.
 */
package com.telvavio.launcher;

import android.view.KeyEvent;
import android.view.View;

final class PopupDismissKeyListener implements View.OnKeyListener {

	final MenuPopupClickListener parent;

	PopupDismissKeyListener(MenuPopupClickListener parent) {

		this.parent = parent;
	}

	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {

		// Returning false lets the event continue to other handlers.
		if (parent.view.popup != null && parent.view.popup.isShowing() && keyCode == KeyEvent.KEYCODE_BACK) {

			parent.view.popup.dismiss();
		}

		return false;
	}
}
