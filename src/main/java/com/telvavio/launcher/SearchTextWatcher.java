/*
 * Filters the adapter of a KeepAppsAllAppsView on each text change, using the changed text. The
 * callbacks before and after the change do nothing.
 */
package com.telvavio.launcher;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Filterable;

final class SearchTextWatcher implements TextWatcher {

	final KeepAppsAllAppsView view;

	SearchTextWatcher(KeepAppsAllAppsView view) {

		this.view = view;
	}

	@Override
	public final void afterTextChanged(Editable s) {

	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {

		if(view.adapter != null) {
			
			((Filterable)view.adapter).getFilter().filter(("" + s).trim());
		} else {
			
			new RuntimeException("must be call method setApps(...)");
		}
	}
}
