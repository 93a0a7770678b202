/*
 * A singleton, created on first use, that keeps one Facebook NativeAdsManager either loading or
 * loaded. Its state field is shared with FbAdLoadCallback and ReloadHandler. A request moves it
 * from NONE to LOADING; the callback sets LOADED or FAILED; it goes back to NONE when a load stays
 * pending for five minutes or the cached ads expire. Callers poll getLoadedAd, which also starts
 * new loads.
 */
package com.midelor.drawerads;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.lib.ch.ChargingVersionService;

public class FacebookAdLoader {
	public static final String TAG = FacebookAdLoader.class.getName();
	private static FacebookAdLoader instance;
	private static String placementId;
	private static int adCount = 2;
	Context appContext;
	FbAdState state;
	private NativeAdsManager adList;
	private final int reloadWhat;
	private ReloadHandler reloadHandler;

	private FacebookAdLoader(Context context) {
		this.state = FbAdState.NONE;
		this.reloadWhat = 1001;
		this.appContext = context.getApplicationContext();

		reloadHandler = new ReloadHandler(this);

		String id = ChargingVersionService
				.getFbPlacementId(context);
		// A configured id of "0" leaves placementId unset, so loadAd starts no load.
		if (!TextUtils.equals(id, "0")) {
			placementId = id;
		}
		adCount = 2;
		this.loadAd();
	}

	public static FacebookAdLoader getInstance(Context context) {
		if (instance == null) {
			instance = new FacebookAdLoader(context);
		}

		return instance;
	}

	public final NativeAdsManager getLoadedAd() {
		String TAG = FacebookAdLoader.TAG;

		if (state == FbAdState.NONE || state == FbAdState.FAILED) {
			this.loadAd();
			return null;
		} else if (state == FbAdState.LOADED) {
			NativeAdsManager nativeAdList = adList;

			long fillTime = appContext.getSharedPreferences(
					"charging_version_name", Context.MODE_MULTI_PROCESS)
					.getLong("pref_fb_ad_recent_suc_time", -1L);
			final int expired = ChargingVersionService
					.getFbAdExpireMinutes(appContext);
			// A missing success time (-1) counts as expired. Example: with a 30-minute expiry and
			// a success 31 minutes ago, a reload starts, but the old manager is still returned
			// this time.
			boolean isExpired = fillTime < 0
					|| System.currentTimeMillis() - fillTime > expired
							* 60 * 1000;
			if (isExpired) {
				state = FbAdState.NONE;
				this.loadAd();
			}

			return nativeAdList;
		} else {
			return null;
		}
	}

	/**
	 * Loads only when ads are enabled, a placement id exists and nothing is loaded or pending, and
	 * also schedules a five-minute timeout message.
	 */
	private void loadAd() {
		if (!ChargingVersionService.isFbAdEnabled(appContext)) {
		} else if (TextUtils.isEmpty(placementId)) {
		} else if (state == FbAdState.LOADED) {
		} else if (state == FbAdState.LOADING) {
		} else {
			FbAdLoadCallback adListener = new FbAdLoadCallback(this);
			adList = new NativeAdsManager(appContext, placementId, adCount);
			adList.setListener(adListener);
			state = FbAdState.LOADING;
			adList.loadAds(NativeAd.MediaCacheFlag.ALL);

			if (reloadHandler != null) {
				Message message = reloadHandler.obtainMessage();
				message.what = reloadWhat;
				reloadHandler.sendMessageDelayed(message, 5 * 60 * 1000);
			}
		}
	}
}
