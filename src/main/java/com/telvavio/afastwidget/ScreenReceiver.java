/*
 * Screen broadcast receiver for the clock widget. On screen-on, if the clock's window is visible,
 * it posts an immediate hand update and starts the clock; on screen-off it stops the clock.
 */
package com.telvavio.afastwidget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

final class ScreenReceiver extends BroadcastReceiver {

	final ClockWidget clockView;

	ScreenReceiver(ClockWidget widget) {
		super();
		clockView = widget;
	}

	public final void onReceive(Context context, Intent intent) {

		

		String action = intent.getAction();
		if (action.equals("android.intent.action.SCREEN_ON")) {
			// A clock that is not shown gets no update and is not started.
			if (clockView.getWindowVisibility() == View.VISIBLE) {
				if (clockView.updateRunnable != null && clockView.handler != null) {
					clockView.handler.post(clockView.updateRunnable);
				}
				clockView.startClock();
			}

		} else if (action.equals("android.intent.action.SCREEN_OFF"))
			clockView.stopClock();
	}
}
