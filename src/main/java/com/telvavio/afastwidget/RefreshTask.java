/*
 * Posted by CleanupWidget's handler to rerun refreshProgress on the widget.
 */
package com.telvavio.afastwidget;

final class RefreshTask implements Runnable {
	final CleanupWidget widget;

	RefreshTask(CleanupWidget widget) {
		this.widget = widget;
	}

	public final void run() {
		widget.refreshProgress();
	}
}
