package com.telvavio.launcher;

final class EnableTouchRunnable implements Runnable {

	final KeepAppsAllAppsView view;

	EnableTouchRunnable(KeepAppsAllAppsView view) {

		this.view = view;
	}

	@Override
	public final void run() {

		// Lets the view take touches again; posted a moment after the lift.
		KeepAppsAllAppsView.enableTouch(view);
	}
}
