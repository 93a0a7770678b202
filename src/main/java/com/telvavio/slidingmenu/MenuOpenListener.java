package com.telvavio.slidingmenu;

// When the menu opens, the sidebar content is notified 0.5s later
final class MenuOpenListener implements com.telvavio.slidingmenu.lib.j {
	final BaseActivity activity;

	MenuOpenListener(BaseActivity a) {
		activity = a;
	}

	@Override
	public final void a() {
		if(activity.contentFragment instanceof SampleListFragment) {
			activity.an().postDelayed(
					new DelayedOpenTask(this), 500);
		}
	}
}
