package com.midelor.drawerads;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.ak;
import com.facebook.ads.g;

final class FbAdLoadCallback implements ak {
	final FacebookAdLoader owner;

	FbAdLoadCallback(FacebookAdLoader owner) {
		this.owner = owner;
	}

	@Override
	public final void a() {
		owner.state = FbAdState.LOADED;

		// getLoadedAd measures expiry from this time; MODE_MULTI_PROCESS lets other processes read
		// it.
		owner.appContext
				.getSharedPreferences("charging_version_name",
						Context.MODE_MULTI_PROCESS).edit()
				.putLong("pref_fb_ad_recent_suc_time",
						System.currentTimeMillis()).apply();
	}

	@Override
	public final void a(g error) {
		Log.e(FacebookAdLoader.TAG, "onAdError Recent "+ error.b());
		// FAILED makes the next getLoadedAd start a new load.
		owner.state = FbAdState.FAILED;
	}
}
