/*
 * Backs the sectioned grid of apps, in which each list item is one row of up to four app cells
 * taken from the view's groupedApps list. SectionedAppFilter builds those rows. With no search,
 * each row begins with a header entry that holds its section title; search results are bare groups
 * of four or fewer. getView tells the two kinds apart by the first entry's icon and fills empty
 * cells with placeholderInfo. onClick opens whichever app a cell was bound to.
 */
package com.telvavio.launcher;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;

import com.midelor.AppInfo;
import com.telvavio.launcher.util.Analytics;
import com.telvavio.launcher.util.AppLaunchUtils;
import com.midelor.recent.RecentAppsTracker;

final class SectionedAppAdapter extends BaseAdapter implements View.OnClickListener, Filterable {
	private Filter filter;
	final KeepAppsAllAppsView view;

	SectionedAppAdapter(KeepAppsAllAppsView view) {
		this.view = view;
	}

	public final int getCount() {
		// Counts rows, not apps.
		return this.view.groupedApps.size();
	}

	public final Object getItem(int position) {
		// For a section row this returns the header entry, not an app.
		return ((ArrayList) this.view.groupedApps.get(position)).get(0);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Setup that does not depend on the row's data runs only on first inflation: white
			// text, plus the adapter and the view as shared click, touch and long-click listeners
			// for all four cells.
			convertView = this.view.inflater.inflate(2130968711, null);
			SectionViewHolder holder = new SectionViewHolder();
			holder.sectionLabel = (TextView) convertView.findViewById(2131493035);
			holder.cell1 = (BubbleTextView) convertView.findViewById(2131493036);
			holder.cell2 = (BubbleTextView) convertView.findViewById(2131493037);
			holder.cell3 = (BubbleTextView) convertView.findViewById(2131493038);
			holder.cell4 = (BubbleTextView) convertView.findViewById(2131493039);
			holder.cell1.setTextColor(this.view.getResources().getColor(android.R.color.white));
			holder.cell2.setTextColor(this.view.getResources().getColor(android.R.color.white));
			holder.cell3.setTextColor(this.view.getResources().getColor(android.R.color.white));
			holder.cell4.setTextColor(this.view.getResources().getColor(android.R.color.white));
			holder.cell2.setOnClickListener(this);
			holder.cell3.setOnClickListener(this);
			holder.cell4.setOnClickListener(this);
			holder.cell1.setOnClickListener(this);
			holder.cell1.setOnTouchListener(this.view);
			holder.cell2.setOnTouchListener(this.view);
			holder.cell3.setOnTouchListener(this.view);
			holder.cell4.setOnTouchListener(this.view);
			holder.cell1.setOnLongClickListener(this.view);
			holder.cell2.setOnLongClickListener(this.view);
			holder.cell3.setOnLongClickListener(this.view);
			holder.cell4.setOnLongClickListener(this.view);
			convertView.setTag(holder);
		}
		SectionViewHolder holder = (SectionViewHolder) convertView.getTag();
		ArrayList row = (ArrayList) this.view.groupedApps.get(position);
		int i;
		AppInfo appInfo;
		if (row.size() > 0) {
			// A row without an icon in its first entry is a section row: entry 0 holds the section title
			if (((AppInfo) row.get(0)).iconBitmap == null) {
				// Entries 0 to 4 map to the label and cells one to four, and positions past the
				// row's end get the placeholder. A row of a header and two apps fills cells one
				// and two and leaves cells three and four as placeholders.
				for (i = 0; i < 5; i++) {
					if (i < row.size()) {
						appInfo = (AppInfo) row.get(i);
						switch (i) {
							case 0:
								// The label shows only where a section starts. A row whose first
								// title equals the previous row's uses INVISIBLE, which keeps
								// the cells aligned.
								if (position != 0) {
									if (!((AppInfo) ((ArrayList) this.view.groupedApps.get(position - 1)).get(0)).title.equals(((AppInfo) row.get(0)).title)) {
										holder.sectionLabel.setText(appInfo.title.toString().toUpperCase());
										holder.sectionLabel.setVisibility(View.VISIBLE);
										break;
									}
									holder.sectionLabel.setVisibility(View.INVISIBLE);
									break;
								}
								// The first row has no previous row, so its label always shows.
								holder.sectionLabel.setText(appInfo.title.toString().toUpperCase());
								holder.sectionLabel.setVisibility(View.VISIBLE);
								break;
							case 1:
								holder.cell1.applyFromAppInfo(appInfo, this.view.iconScalePercent);
								break;
							case 2:
								holder.cell2.applyFromAppInfo(appInfo, this.view.iconScalePercent);
								break;
							case 3:
								holder.cell3.applyFromAppInfo(appInfo, this.view.iconScalePercent);
								break;
							case 4:
								holder.cell4.applyFromAppInfo(appInfo, this.view.iconScalePercent);
								break;
						}
					} else {
						switch (i) {
							case 1:
								// Binding the placeholder overwrites whatever a recycled view last
								// showed in this cell.
								holder.cell1.applyFromAppInfo(this.view.placeholderInfo, this.view.iconScalePercent);
								break;
							case 2:
								holder.cell2.applyFromAppInfo(this.view.placeholderInfo, this.view.iconScalePercent);
								break;
							case 3:
								holder.cell3.applyFromAppInfo(this.view.placeholderInfo, this.view.iconScalePercent);
								break;
							case 4:
								holder.cell4.applyFromAppInfo(this.view.placeholderInfo, this.view.iconScalePercent);
								break;
						}
					}
				}
			} else {
				// Search groups have no header, so the label is removed and entries 0 to 3 go
				// straight to cells one to four.
				holder.sectionLabel.setVisibility(View.GONE);
				for (i = 0; i < 4; i++) {
					if (i < row.size()) {
						appInfo = (AppInfo) row.get(i);
						switch (i) {
							case 0:
								holder.cell1.applyFromAppInfo(appInfo, this.view.iconScalePercent);
								break;
							case 1:
								holder.cell2.applyFromAppInfo(appInfo, this.view.iconScalePercent);
								break;
							case 2:
								holder.cell3.applyFromAppInfo(appInfo, this.view.iconScalePercent);
								break;
							case 3:
								holder.cell4.applyFromAppInfo(appInfo, this.view.iconScalePercent);
								break;
						}
					} else {
						switch (i) {
							case 0:
								holder.cell1.applyFromAppInfo(this.view.placeholderInfo, this.view.iconScalePercent);
								break;
							case 1:
								holder.cell2.applyFromAppInfo(this.view.placeholderInfo, this.view.iconScalePercent);
								break;
							case 2:
								holder.cell3.applyFromAppInfo(this.view.placeholderInfo, this.view.iconScalePercent);
								break;
							case 3:
								holder.cell4.applyFromAppInfo(this.view.placeholderInfo, this.view.iconScalePercent);
								break;
						}
					}
				}
			}
		}
		return convertView;
	}

	public final Filter getFilter() {
		if (this.filter == null) {
			// Created on first request and reused.
			this.filter = new SectionedAppFilter(this);
		}
		return this.filter;
	}

	public final void onClick(View v) {
		// Only a cell whose tag is a real AppInfo acts; a null tag, another tag type or the
		// placeholder does nothing, so blank cells ignore taps.
		if (!(v.getTag() == null || !(v.getTag() instanceof AppInfo) || v.getTag() == this.view.placeholderInfo)) {
			Analytics.logEvent("Research", "openAppFromAllApps");
			// Apps without a component name only log the event; otherwise the package is launched
			// and the component is recorded as recently used.
			if (((AppInfo) v.getTag()).componentName != null) {
				AppLaunchUtils.launchApp(this.view.context, ((AppInfo) v.getTag()).componentName.getPackageName());
				RecentAppsTracker.getInstance(this.view.context).recordLaunch(((AppInfo) v.getTag()).componentName);
			}
		}
	}
}
