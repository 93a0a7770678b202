/*
 * One entry of the picks list. It looks up its title, summary and icon by resource name in the
 * activity's package and keeps the package name and URL.
 */
package com.telvavio.afastwidget;

import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;

final class PickItem {
	String packageName;
	String title;
	String summary;
	String url;
	BitmapDrawable icon;
	final PicksShowAllActivity activity;

	public PickItem(PicksShowAllActivity activity, String titleKey, String iconKey, String summaryKey, String packageName,
			String url) {
		this.activity = activity;
		Resources res = activity.getResources();
		title = res.getString(res.getIdentifier(titleKey, "string", activity.getPackageName()));
		summary = res.getString(res.getIdentifier(summaryKey, "string", activity.getPackageName()));
		// getIdentifier returns 0 for an unknown name, and the lookup then throws. The cast needs
		// a bitmap drawable.
		icon = (BitmapDrawable) res.getDrawable(res.getIdentifier(iconKey, "drawable", activity.getPackageName()));
		this.packageName = packageName;
		this.url = url;
	}
}
