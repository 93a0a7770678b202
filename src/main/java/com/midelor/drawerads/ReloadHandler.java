/*
 * Handles FacebookAdLoader's five-minute timeout message: a load still pending is reset to NONE so
 * the next getLoadedAd call can start a new one.
 */
package com.midelor.drawerads;

import android.os.Handler;
import android.os.Message;

final class ReloadHandler extends Handler {
	final FacebookAdLoader loader;

	ReloadHandler(FacebookAdLoader loader) {
		this.loader = loader;
	}

	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case 1001:
			if (loader.state == FbAdState.LOADING) {
				loader.state = FbAdState.NONE;
			}
			return;
		default:
			return;
		}
	}
}
