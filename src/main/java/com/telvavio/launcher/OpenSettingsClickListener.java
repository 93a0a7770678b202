/*
 * When the dialog's positive button is pressed, starts SettingCommonActivity in a new task, using
 * the activity held by the owning dialog listener.
 */
package com.telvavio.launcher;

import android.content.DialogInterface;
import android.content.Intent;

final class OpenSettingsClickListener implements DialogInterface.OnClickListener {

	final HideAppsDialogClickListener owner;

	OpenSettingsClickListener(HideAppsDialogClickListener owner) {

		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

		Intent intent = new Intent();
		intent.setClass(owner.activity.getApplicationContext(), SettingCommonActivity.class);
		// setFlags replaces any flags already on the intent.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		owner.activity.startActivity(intent);
	}
}
