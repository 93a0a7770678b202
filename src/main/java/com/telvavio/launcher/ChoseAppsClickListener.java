/*
 * Opens ChoseAppsActivity from a HideAppsShowActivity, choosing how to launch it from the
 * activity's requestCode.
 */
package com.telvavio.launcher;

import android.view.View;

final class ChoseAppsClickListener implements View.OnClickListener {

	final HideAppsShowActivity activity;

	ChoseAppsClickListener(HideAppsShowActivity activity) {

		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {

		// Code 1001 starts the chooser with hiddenAppsValue and the hide-app title. Code 1002
		// starts it for a result with request code 69, hiddenComponents and the notifications
		// title. Any other code does nothing.
		switch (activity.requestCode) {

		    case 1001:
		    	ChoseAppsActivity.start(activity, activity.hiddenAppsValue, 
		    			activity.getString(com.telvavio.launcher.R.string.jar_setting_common_setting_hide_app));
		        break;

		    case 1002:
		    	ChoseAppsActivity.startForResult(activity, activity.hiddenComponents, null, activity.getString(R
		    			.string.jar_setting_common_setting_hide_app_notifications_title), 69);
		        break;

		    default:
		        break;
		}
	}
}
