package com.telvavio.slidingmenu;

import com.telvavio.slidingmenu.lib.SlidingMenu;

// When the menu closes, the sidebar content is notified
final class MenuCloseListener implements SlidingMenu.OnClosedListener {

	final BaseActivity activity;

	MenuCloseListener(BaseActivity a) {
		activity = a;
	}
	
	@Override
	public final void onClosed() {
		if(activity.contentFragment instanceof SidebarListFragment) {
			((SidebarListFragment)activity.contentFragment).closeSidebar();
		}		
	}
}
