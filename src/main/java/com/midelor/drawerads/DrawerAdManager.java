package com.midelor.drawerads;

import android.content.Context;
import android.text.TextUtils;

import com.analytics.agent.ActivityAnalytics;
import com.batmobi.BatNativeAd;
import com.charging.model.AdOffer;
import com.charging.model.BatAdManager;
import com.charging.model.MobiOfferService;
import com.charging.util.StatsUtil;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.image.loader.ImageLoader;
import com.lib.ch.ChargingVersionService;
import com.lib.facebookad.FbAdProvider;
import com.midelor.DebugLog;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONException;

public class DrawerAdManager {
	private static final String logTag = DrawerAdManager.class.getName();
    /**
     * Starts at 0, so the second call to getDrawerAds always passes the 20-minute test and loads
     * Bat ads.
     */
    private static long lastLoadTime;
    /** 第几次加载广告 */
    public static int callCount = 0;

	private static ArrayList loadBatAds(Context context) {
		ArrayList<DrawerAdItem> arrayList = new ArrayList<DrawerAdItem>();

		String TAG = logTag;
		DebugLog.log();

		// The result of the call with true is discarded; only the call with false feeds the
		// offers.
		BatAdManager.getInstance(context).getAd(true);
		BatNativeAd batNativeAd = BatAdManager.getInstance(context).getAd(false);

		TAG = logTag;
		DebugLog.log();

		TAG = logTag;
		DebugLog.log();
		ArrayList<AdOffer> agList = BatAdManager.toOffers(batNativeAd);
		ArrayList<AdOffer> apiList = new ArrayList<AdOffer>();

		if (ChargingVersionService.isMobiOfferEnabled(context)) {
			try {
				apiList = MobiOfferService.getOffers(context);
			} catch (JSONException e) {
			}
		}

		if (agList.size() > 0) {
			StatsUtil.logEvent(context,
					"ad_bat_sdk_refresh_para", "recent");
		}
		if (apiList.size() > 0) {
			StatsUtil.logEvent(context,
					"ad_yeah_api_refresh_para", "recent");
		}

		ArrayList<AdOffer> list = new ArrayList<AdOffer>();

		// Each source is capped separately, so a limit of 3 can give up to 6 merged offers. A
		// negative limit makes subList throw.
		int number = ChargingVersionService.getOfferLimit(context);
		list.addAll(agList.subList(0, Math.min(number, agList.size())));
		list.addAll(apiList.subList(0, Math.min(number, apiList.size())));

		// Shuffling mixes both sources, so either source can supply the two items taken below.
		Collections.shuffle(list);

		// At most two items are returned, and fewer when the merged list is shorter.
		for (int i = 0; i < 2; i++) {
			if (i >= list.size()) {
				break;
			}

			AdOffer adItem = (AdOffer) list.get(i);
			DrawerAdItem item = new DrawerAdItem();
			// An offer with no icon URL is still added, just without an icon.
			if (TextUtils.isEmpty(adItem.iconUrl)) {
				ActivityAnalytics.logEvent(context, "Drawer Bat iconUrl == null");
			} else {
				ImageLoader.with(context).load(adItem.iconUrl).into(item);
			}
			item.title = adItem.title;
			item.batAd = adItem.batAd;
			// A batAd gives 103 regardless of type. Otherwise type 6 gives 104 and anything else
			// gives 105.
			if (item.batAd != null) {
				item.itemType = 103;
			} else if (adItem.type == 6) {
				item.itemType = 104;
			} else {
				item.itemType = 105;
			}
			item.name = adItem.name;
			item.subtitle = adItem.subtitle;
			item.description = adItem.description;
			item.adIdText = new StringBuilder(String.valueOf(adItem.id)).toString();
			arrayList.add(item);
		}

		return arrayList;
	}

	private static ArrayList loadFbAds(Context context) {
		ArrayList<DrawerAdItem> arrayList = new ArrayList<DrawerAdItem>();

		NativeAdsManager nativeAdList;

		// Source "0" reads from FacebookAdLoader; any other value reads from FbAdProvider.
		if (TextUtils.equals(ChargingVersionService.getFbAdSource(context), "0")) {
			nativeAdList = FacebookAdLoader.getInstance(context).getLoadedAd();
		} else {
			nativeAdList = FbAdProvider.getInstance(context).getAdsManager();
		}

		if (nativeAdList != null && nativeAdList.getUniqueNativeAdCount() > 0) {
			// Capped at two entries. Null results are skipped, so fewer may be returned.
			for (int i = 0; i < nativeAdList.getUniqueNativeAdCount() && i < 2; i++) {
				NativeAd nativeAd = nativeAdList.nextNativeAd();
				if (nativeAd != null) {
					DrawerAdItem modelProxy = new DrawerAdItem();
					String imageUrl = nativeAd.getAdIcon().getUrl();
					if (!TextUtils.isEmpty(imageUrl)) {
						ImageLoader.with(context)
								.load(imageUrl).into(modelProxy);
					}
					modelProxy.title = nativeAd.getAdTitle();
					modelProxy.itemType = 102;
					modelProxy.fbNativeAd = nativeAd;

					arrayList.add(modelProxy);
				}
			}
		}

		return arrayList;
	}

	/**
	 * With interval 3: call 1 gives Facebook first, call 4 gives Bat, and call 7 gives Bat and
	 * resets the count, so call 8 acts like call 1. Other calls return an empty list unless 20
	 * minutes have passed since the last Bat load.
	 */
	public static ArrayList getDrawerAds(Context context) {
		long now = System.currentTimeMillis();

		// The return value is ignored; this only lets getLoadedAd start a load it needs.
		if (TextUtils.equals("0", ChargingVersionService.getFbAdSource(context))) {
			FacebookAdLoader.getInstance(context).getLoadedAd();
		}

		ArrayList<DrawerAdItem> arrayList = new ArrayList<DrawerAdItem>();

		callCount++;
		int facebookAdInterval = ChargingVersionService
				.getFbAdInterval(context);

		if (callCount == 1) {
			arrayList = loadFbAds(context);

			String TAG = "Fb Drawer " + arrayList.size();
			DebugLog.log();

			if (arrayList.size() == 0) {
				arrayList = loadBatAds(context);
			}

			return arrayList;
		}

		// Bat ads on the interval boundary or once 20 minutes have passed
		if (callCount == facebookAdInterval + 1
				|| now - lastLoadTime > 20 * 60 * 1000) {
			// The 20-minute path does not reset callCount.
			lastLoadTime = now;
			if (com.charging.views.LockScreenView
					.isAdEnabled(context)) {
				arrayList = loadBatAds(context);
			}

			String TAG = "Bat Drawer " + arrayList.size();
			DebugLog.log();

			if (arrayList.size() == 0) {
				arrayList = loadFbAds(context);
			}

			return arrayList;
		}

		if (callCount >= 2 * facebookAdInterval + 1) {
			callCount = 0;
			arrayList = loadBatAds(context);

			if (arrayList.size() == 0) {
				arrayList = loadFbAds(context);
			}

			return arrayList;
		}

		return arrayList;
	}
}
