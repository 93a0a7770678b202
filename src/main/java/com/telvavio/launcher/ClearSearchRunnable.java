/*
 * A Runnable that empties the search box of a KeepAppsAllAppsView when it runs.
 */
package com.telvavio.launcher;

final class ClearSearchRunnable implements Runnable {

	final KeepAppsAllAppsView view;

	ClearSearchRunnable(KeepAppsAllAppsView view) {

		this.view = view;
	}

	@Override
	public final void run() {

		view.searchBox.setText("");
	}

}
