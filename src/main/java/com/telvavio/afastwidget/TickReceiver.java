package com.telvavio.afastwidget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class TickReceiver extends BroadcastReceiver {
	final ClockWidget clockView;

	TickReceiver(ClockWidget widget) {
		super();
		clockView = widget;
	}

	public final void onReceive(Context context, Intent intent) {
		// Hands the update to the clock's handler instead of running it here.
		// One chain of updates: the runnable posts itself again each second.
		clockView.handler.removeCallbacks(clockView.updateRunnable);
		clockView.handler.post(clockView.updateRunnable);
	}
}
