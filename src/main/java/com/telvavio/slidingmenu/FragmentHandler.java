package com.telvavio.slidingmenu;

import android.os.Handler;
import android.os.Message;

/**
 * Keeps the fragment that created it. Every message is passed on to the base Handler.
 */
final class FragmentHandler extends Handler {

	final SampleListFragment fragment;

	FragmentHandler(SampleListFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		int what = msg.what;
		super.handleMessage(msg);
	}
}
