/*
 * Backs a flat, filterable list of apps in which each row shows an app's icon and title. A tap on
 * the title opens the app, and a tap on the icon locates it. Every call reads the view's shared
 * pendingApps list, which AppListFilter replaces after each search.
 */
package com.telvavio.launcher;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.midelor.AppInfo;
import com.telvavio.launcher.util.Analytics;

final class AppListAdapter extends BaseAdapter implements Filterable {
	private Filter filter;
	final KeepAppsAllAppsView view;

	AppListAdapter(KeepAppsAllAppsView view) {
		this.view = view;
	}

	public final int getCount() {
		return this.view.pendingApps.size();
	}

	public final Object getItem(int position) {
		return this.view.pendingApps.get(position);
	}

	public final long getItemId(int position) {
		// The id is only the position, so it changes whenever a filter reorders or shrinks the
		// list.
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A row is inflated and its child views looked up only once; recycled rows reuse the
			// holder kept in the tag.
			convertView = this.view.inflater.inflate(2130968629, null);
			AppViewHolder holder = new AppViewHolder();
			holder.icon = (ImageView) convertView.findViewById(2131493072);
			holder.label = (TextView) convertView.findViewById(2131493070);
			// With scrollLocked false, the icon and its neighbour are hidden with View.GONE.
			if (!this.view.scrollLocked) {
				holder.icon.setVisibility(View.GONE);
				convertView.findViewById(2131493071).setVisibility(View.GONE);
			}
			convertView.setTag(holder);
		}
		AppViewHolder tag = (AppViewHolder) convertView.getTag();
		AppInfo appInfo = (AppInfo) this.view.pendingApps.get(position);
		tag.label.setCompoundDrawablesWithIntrinsicBounds(new BitmapStateDrawable(appInfo.iconBitmap), null, null, null);
		tag.label.setCompoundDrawablePadding(20);
		tag.label.setText(appInfo.title);
		// Listeners are rebuilt on every bind because a recycled row may now show a different app.
		tag.icon.setOnClickListener(new LocateAppClickListener(this, appInfo));
		tag.label.setOnClickListener(new OpenAppClickListener(this, appInfo));
		// Tags the label with this row's app; the same long-click listener, the view, is shared by
		// every row.
		tag.label.setTag(appInfo);
		tag.label.setOnLongClickListener(this.view);
		return convertView;
	}

	protected final void locateApp(AppInfo appInfo) {
		if (this.view.getContext() instanceof Launcher) {
			Analytics.logEvent("Research", "locateAppFromAllApps");
			((Launcher) this.view.getContext()).locateApp(appInfo.componentName);
			this.view.hideKeyboard();
		}
		// The drawer closes even when the context is not a Launcher and nothing was located.
		this.view.closeDrawer();
	}

	public final Filter getFilter() {
		// One filter is created on first request and reused for all later searches.
		if (this.filter == null) {
			this.filter = new AppListFilter(this);
		}
		return this.filter;
	}
}
