package com.telvavio.launcher;

import android.view.View;

import com.midelor.AppInfo;
import com.midelor.recent.RecentAppsTracker;
import com.telvavio.launcher.util.Analytics;
import com.telvavio.launcher.util.AppLaunchUtils;

/**
 * Logs the open; when a component name is present, launches the app's package, then records the
 * launch in the recent-apps tracker.
 */
final class OpenAppClickListener implements View.OnClickListener {
	final AppListAdapter adapter;
	private final AppInfo appInfo;

	OpenAppClickListener(AppListAdapter adapter, AppInfo appInfo) {
		this.adapter = adapter;
		this.appInfo = appInfo;
	}

	public final void onClick(View v) {
		Analytics.logEvent("Research", "openAppFromAllApps");
		if (this.appInfo.componentName != null) {
			AppLaunchUtils.launchApp(this.adapter.view.context, this.appInfo.componentName.getPackageName());
			RecentAppsTracker.getInstance(this.adapter.view.context).recordLaunch(this.appInfo.componentName);
		}
	}
}
