package com.telvavio.launcher;

final class DeferredUpdateRunnable implements Runnable {

	final KeepAppsAllAppsView view;

	DeferredUpdateRunnable(KeepAppsAllAppsView view) {

		this.view = view;
	}

	@Override
	public final void run() {

		// Runs the view's pending update whenever this is executed.
		KeepAppsAllAppsView.enableTouch(view);
	}
}
