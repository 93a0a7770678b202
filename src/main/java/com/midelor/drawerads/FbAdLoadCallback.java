/*
 * Records the result of a FacebookAdLoader request in the loader's state. On success it also saves
 * the current time in shared preferences, which getLoadedAd reads to judge expiry.
 */
package com.midelor.drawerads;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdsManager;

final class FbAdLoadCallback implements NativeAdsManager.Listener {
	final FacebookAdLoader owner;

	FbAdLoadCallback(FacebookAdLoader owner) {
		this.owner = owner;
	}

	@Override
	public final void onAdsLoaded() {
		owner.state = FbAdState.LOADED;

		owner.appContext
				.getSharedPreferences("charging_version_name",
						Context.MODE_MULTI_PROCESS).edit()
				.putLong("pref_fb_ad_recent_suc_time",
						System.currentTimeMillis()).apply();
	}

	@Override
	public final void onAdError(AdError error) {
		Log.e(FacebookAdLoader.TAG, "onAdError Recent "+ error.getErrorMessage());
		owner.state = FbAdState.FAILED;
	}
}
