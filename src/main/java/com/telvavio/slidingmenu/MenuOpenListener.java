package com.telvavio.slidingmenu;

import com.telvavio.slidingmenu.lib.SlidingMenu;

// When the menu opens, the sidebar content is notified 0.5s later
final class MenuOpenListener implements SlidingMenu.OnOpenedListener {
	final BaseActivity activity;

	MenuOpenListener(BaseActivity a) {
		activity = a;
	}

	@Override
	public final void onOpened() {
		if(activity.contentFragment instanceof SidebarListFragment) {
			activity.getSlidingMenu().postDelayed(
					new DelayedOpenTask(this), 500);
		}
	}
}
