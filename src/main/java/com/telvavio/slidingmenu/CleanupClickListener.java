/*
 * Starts a memory clean on click only while the view's cleaning flag is false, so repeated taps do
 * not stack tasks; the click is logged either way.
 */
package com.telvavio.slidingmenu;

import android.view.View;

import com.telvavio.launcher.util.Analytics;

final class CleanupClickListener implements View.OnClickListener {
	final CleanupToolView cleanupView;
	CleanupClickListener(CleanupToolView cleanupToolView) {
		cleanupView	= cleanupToolView;
	}

	@Override
	public final void onClick(View v) {
		if (!cleanupView.cleaning) {
			cleanupView.startCleanup();
		}
		Analytics.logEvent("Sidebar", "clickCleaner");
	}
}
