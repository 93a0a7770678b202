/*
 * Dismisses the menu popup and opens a single-choice dialog of the alphabetical and classic modes,
 * with the current mode preselected: 0 for alphabetical, 1 for classic. ViewModeChoiceListener
 * handles the selection, and cancel only closes the dialog.
 */
package com.telvavio.launcher;

import android.app.AlertDialog;
import android.view.View;

final class ViewModeDialogListener implements View.OnClickListener {

	final KeepAppsAllAppsView view;

	ViewModeDialogListener(KeepAppsAllAppsView view) {
		
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		this.view.popup.dismiss();
		AlertDialog.Builder builder = new AlertDialog.Builder(this.view.context, 2131624255);
		String modeArray[] = new String[] {this.view.getResources().getString(R.string.dialog_view_mode_alphabet),
				this.view.getResources().getString(R.string.dialog_view_mode_classic)};
		builder.setTitle(this.view.getResources().getString(R.string.dialog_view_mode_title)).setSingleChoiceItems(modeArray,
				this.view.alphabeticalMode ? 0 : 1, new ViewModeChoiceListener(this)).setNegativeButton(this.view.getResources().getString(android.R.string.cancel),
				null).create().show();
	}
}
