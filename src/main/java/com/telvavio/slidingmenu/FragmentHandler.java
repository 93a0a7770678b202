package com.telvavio.slidingmenu;

import android.os.Handler;
import android.os.Message;

/**
 * Keeps the fragment that created it. Message 4097, sent after each launch from the sidebar,
 * closes the sidebar; every message is passed on to the base Handler.
 */
final class FragmentHandler extends Handler {

	final SidebarListFragment fragment;

	FragmentHandler(SidebarListFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 4097 && fragment.getActivity() instanceof BaseActivity) {
			((BaseActivity) fragment.getActivity()).getSlidingMenu().showContent();
		}
		super.handleMessage(msg);
	}
}
