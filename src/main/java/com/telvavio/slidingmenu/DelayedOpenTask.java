package com.telvavio.slidingmenu;

final class DelayedOpenTask implements Runnable {
	final MenuOpenListener menuOpenListener;
	
	DelayedOpenTask(MenuOpenListener menuOpenListener) {
		this.menuOpenListener = menuOpenListener;
	}
	
	/**
	 * MenuOpenListener posts this only after checking that contentFragment is a
	 * SidebarListFragment.
	 */
	@Override
	public final void run() {
		((SidebarListFragment)menuOpenListener.activity.
				contentFragment).openSidebar();
	}
}
