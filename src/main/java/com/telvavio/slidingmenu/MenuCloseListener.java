package com.telvavio.slidingmenu;

// When the menu closes, the sidebar content is notified
final class MenuCloseListener implements com.telvavio.slidingmenu.lib.i {

	final BaseActivity activity;

	MenuCloseListener(BaseActivity a) {
		activity = a;
	}
	
	@Override
	public final void a() {
		if(activity.contentFragment instanceof SampleListFragment) {
			((SampleListFragment)activity.contentFragment).closeSidebar();
		}		
	}
}
