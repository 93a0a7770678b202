/*
 * Any broadcast this receiver gets makes its container reload the recent apps list.
 */
package com.telvavio.slidingmenu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class RecentAppsReceiver extends BroadcastReceiver {

	final RecentAppsContainerView container;

	RecentAppsReceiver(RecentAppsContainerView container) {
		super();
		this.container = container;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		container.refreshRecentApps();
	}

}
