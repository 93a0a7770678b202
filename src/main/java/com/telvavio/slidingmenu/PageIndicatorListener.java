/*
 * Swaps the shortcut container's page indicator image when the pager settles on a page; scroll
 * events are ignored.
 */
package com.telvavio.slidingmenu;

import com.telvavio.launcher.R;

import android.support.v4.view.ViewPager;

final class PageIndicatorListener implements ViewPager.OnPageChangeListener {
	final ShortcutContainerView container;
	PageIndicatorListener(ShortcutContainerView shortcutContainerView) {
		container	= shortcutContainerView;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {}

	@Override
	public final void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {}

	@Override
	public final void onPageSelected(int position) {
		// The container has two pages, so position 1 shows the right indicator and position 0
		// shows the left one.
		if(position==1) {
			container.pageIndicator.setImageDrawable(
					container.getResources().getDrawable(R.drawable.indicator_right));
		} else {
			container.pageIndicator.setImageDrawable(
					container.getResources().getDrawable(R.drawable.indicator_left));
		}
		
	}
}
