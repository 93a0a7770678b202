/*
 * Tap handler for the clock widget: starts its launch intent, or shows a short toast when there is
 * none.
 */
package com.telvavio.afastwidget;

import android.view.View;
import android.widget.Toast;

final class LaunchClickListener implements View.OnClickListener {
	final ClockWidget clockView;

	LaunchClickListener(ClockWidget widget) {
		clockView = widget;
	}

	public final void onClick(View v) {
		if (clockView.launchIntent != null)
			clockView.getContext().startActivity(clockView.launchIntent);
		else
			Toast.makeText(clockView.getContext(), "Permission Denial", Toast.LENGTH_SHORT).show();
	}
}
