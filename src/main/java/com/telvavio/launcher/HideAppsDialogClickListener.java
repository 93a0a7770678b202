/*
 * On click, builds and shows a dialog on the HideAppsShowActivity, taking its title and message
 * from resources. The positive button hands off to OpenSettingsClickListener, which reaches the
 * activity through this listener. The negative button has no listener, so it only closes the
 * dialog.
 */
package com.telvavio.launcher;

import android.app.AlertDialog;
import android.view.View;

final class HideAppsDialogClickListener implements View.OnClickListener {

	final HideAppsShowActivity activity;

	HideAppsDialogClickListener(HideAppsShowActivity activity) {

		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {

		AlertDialog.Builder builder = new AlertDialog.Builder(activity, 2131624255);
		builder
		.setTitle(activity.getResources().getString(R.string.jar_setting_common_setting_hide_apps_tcom_dlg_title))
		.setMessage(activity.getResources().getString(R.string.jar_setting_common_setting_hide_apps_tcom_dlg_message))
		.setPositiveButton(activity.getString(R.string.jar_setting_common_setting_hide_apps_tcom_dlg_btn_positive), new OpenSettingsClickListener(this))
		.setNegativeButton(activity.getString(2131558482), null);
		builder.create().show();
	}
}
