/*
 * Applies the mode picked in the view-mode dialog: item 0 selects alphabetical mode, and any other
 * item selects grouped mode. The choice is saved to preferences. If the app list exists, the
 * matching adapter is installed, the search box is emptied and the new adapter is filtered with an
 * empty query. The dialog closes in either case.
 */
package com.telvavio.launcher;

import android.content.DialogInterface;
import android.widget.Filterable;

import com.telvavio.launcher.setting.prefs.PreferenceHelper;

final class ViewModeChoiceListener implements DialogInterface.OnClickListener {

	final ViewModeDialogListener parent;

	ViewModeChoiceListener(ViewModeDialogListener parent) {

		this.parent = parent;
	}


	@Override
	public final void onClick(DialogInterface dialog, int which) {

		if(which == 0) {
			this.parent.view.alphabeticalMode = true;
		} else {
			this.parent.view.alphabeticalMode = false;
		}

		PreferenceHelper.setAllAppsStyle(this.parent.view.context, this.parent.view.alphabeticalMode);

		if(this.parent.view.appList != null) {

			if(this.parent.view.alphabeticalMode) {
				this.parent.view.adapter = new AppListAdapter(this.parent.view);
				// Alphabetical rows get a one-pixel divider, while grouped rows get none.
				this.parent.view.appList.setDividerHeight(1);
			} else {
				this.parent.view.adapter = new SectionedAppAdapter(this.parent.view);
				this.parent.view.appList.setDividerHeight(0);
			}
			
			this.parent.view.appList.setAdapter(this.parent.view.adapter);
			this.parent.view.searchBox.setText("");
			((Filterable)this.parent.view.adapter).getFilter().filter("");
		}
		dialog.dismiss();
	}
}
