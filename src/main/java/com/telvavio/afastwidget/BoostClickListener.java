/*
 * On tap, unless a cleanup is already running, this schedules the start animation 100 ms later on
 * the window's handler, starts the cleaning task and logs two analytics events.
 */
package com.telvavio.afastwidget;

import android.app.Activity;
import android.view.View;

import com.analytics.agent.ActivityAnalytics;
import com.telvavio.launcher.util.Analytics;

final class BoostClickListener implements View.OnClickListener {
	final CleanupWidget widget;

	BoostClickListener(CleanupWidget widget) {
		this.widget = widget;
	}

	@Override
	public final void onClick(View v) {
		if (!CleanupWidget.running) {
			Runnable startAnimation = new StartAnimationRunnable(widget);
			// If the context is not an Activity or the decor view has no handler yet, the
			// exception is swallowed and cleaning still starts.
			try {
				((Activity) widget.context).getWindow().getDecorView()
						.getHandler().removeCallbacks(startAnimation);
				((Activity) widget.context).getWindow().getDecorView()
						.getHandler().postDelayed(startAnimation, 100L);
			} catch (Exception e) {

			}

			widget.startCleaning();

			ActivityAnalytics.onEvent(widget.context,
					"desktop_click_boost");
			Analytics.logEvent("Research",
			"Cleaner_clickDesktop");
		}

	}
}
