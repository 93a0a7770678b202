/*
 * Keeps the ruler of a KeepAppsAllAppsView in step with list scrolling by passing it labels for
 * the first and last visible rows. In grouped mode each row is a list of apps, and the title of
 * its first app labels the row. In alphabetical mode each row is one app, and its title is mapped
 * to a section name through LabelConverter. Scroll state changes are ignored.
 */
package com.telvavio.launcher;

import android.widget.AbsListView;

import com.telvavio.launcher.util.LabelConverter;
import com.midelor.AppInfo;

import java.util.ArrayList;

final class AppListScrollListener implements AbsListView.OnScrollListener {

	final KeepAppsAllAppsView view;

	AppListScrollListener(KeepAppsAllAppsView view) {

		this.view = view;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (!this.view.alphabeticalMode) {
			if(firstVisibleItem < this.view.groupedApps.size()) {
				ArrayList<AppInfo> apps = (ArrayList<AppInfo>) this.view.groupedApps.get(firstVisibleItem);
				String start = (String)apps.get(0).title;
				// The last visible index is first + count - 1, which is -1 only when both are 0,
				// and then the first row is used instead; for example, first 3 and count 4 give
				// row 6.
				apps = (ArrayList<AppInfo>) this.view.groupedApps.get((firstVisibleItem + visibleItemCount) - 1 == -1 ? firstVisibleItem : (firstVisibleItem + visibleItemCount) - 1);
				String end = (String)apps.get(0).title;
				this.view.ruler.setVisibleRange(start, end);
			}
		} else {
			if(firstVisibleItem < this.view.pendingApps.size()) {
				String start = (String) ((AppInfo) this.view.pendingApps.get(firstVisibleItem)).title;
				start = LabelConverter.getInstance().getSectionName(start);
				String end = (String) ((AppInfo) this.view.pendingApps.get((firstVisibleItem + visibleItemCount) - 1 == -1 ? firstVisibleItem : (firstVisibleItem + visibleItemCount) - 1)).title;
				end = LabelConverter.getInstance().getSectionName(end);
				this.view.ruler.setVisibleRange(start, end);
			}
		}
	}
}
