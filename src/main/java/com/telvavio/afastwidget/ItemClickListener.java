/*
 * Handles a click on a pick row. It opens the referrer URL for the item's package when
 * ReferrerUrlProvider returns one, and otherwise the item's own URL, through the adapter's
 * activity. It then logs a clickInsideItem event with the item's title.
 */
package com.telvavio.afastwidget;

import android.view.View;

import com.telvavio.launcher.LauncherSetting;
import com.telvavio.launcher.ReferrerUrlProvider;
import com.telvavio.launcher.util.AppLaunchUtils;

final class ItemClickListener implements View.OnClickListener{
	final PicksAdapter adapter;
    private final PickItem pickItem;

	ItemClickListener(PicksAdapter adapter, PickItem pickItem) {
		this.adapter = adapter;
        this.pickItem = pickItem;
    }

	@Override
	public final void onClick(View v) {
    	String urlString = ReferrerUrlProvider.getReferrerUrl(pickItem.packageName);
        if (urlString != null) {
            AppLaunchUtils.launch(adapter.activity, urlString);
        } else {
        	AppLaunchUtils.launch(adapter.activity, pickItem.url);
        }
        // Logged on both paths, whichever URL was launched.
        LauncherSetting.trackEvent("clickInsideItem", pickItem.title);
    }
	
}
