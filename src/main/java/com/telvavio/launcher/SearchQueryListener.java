package com.telvavio.launcher;

final class SearchQueryListener implements SearchCallback {

	final KeepAppsAllAppsView view;

	SearchQueryListener(KeepAppsAllAppsView view) {

		this.view = view;
	}

	@Override
	public final void onSearch(String query) {
		// Jumps to the query's section. The letter overlay shows the query only in alphabetical mode.
		if (view.adapter != null) {
			KeepAppsAllAppsView.scrollToSection(view, query);
			if(view.alphabeticalMode) {
				view.letterOverlay.show(new int[] {500, 500}, query);
			}
		} else {
			new RuntimeException("must be call method setApps(...)");
		}
	}
}
