/*
 * Picks at most two ads for the app drawer on each getDrawerAds call, from either a Facebook
 * native-ad source or a shuffled pool of Bat SDK and API offers. A static call counter and a
 * last-load time decide which source is tried first, and the other source is the fallback when the
 * first gives nothing. Each source turns its ads into DrawerAdItem objects whose icons load in the
 * background straight into the item.
 */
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
     * Starts at 0, so the 20-minute test in getDrawerAds passes on the first call after the first;
     * it is updated only by that branch.
     */
    private static long lastLoadTime;
    /** 第几次加载广告 */
    public static int callCount = 0;

	/**
	 * adType is 103 when the offer carries a Bat ad, 104 for offer type 6, and 105 otherwise.
	 */
	private static ArrayList loadBatAds(Context context) {
		ArrayList<DrawerAdItem> ads = new ArrayList<DrawerAdItem>();

		DebugLog.log();

		BatAdManager.getInstance(context).getAd(true);
		BatNativeAd batNativeAd = BatAdManager.getInstance(context).getAd(false);

		DebugLog.log();

		DebugLog.log();
		ArrayList<AdOffer> batOffers = BatAdManager.toOffers(batNativeAd);
		ArrayList<AdOffer> apiOffers = new ArrayList<AdOffer>();

		if (ChargingVersionService.isMobiOfferEnabled(context)) {
			// A JSON error leaves apiOffers as the empty list, so only SDK offers are used.
			try {
				apiOffers = MobiOfferService.getOffers(context);
			} catch (JSONException e) {
			}
		}

		if (batOffers.size() > 0) {
			StatsUtil.logEvent(context,
					"ad_bat_sdk_refresh_para", "recent");
		}
		if (apiOffers.size() > 0) {
			StatsUtil.logEvent(context,
					"ad_yeah_api_refresh_para", "recent");
		}

		ArrayList<AdOffer> offers = new ArrayList<AdOffer>();

		int limit = ChargingVersionService.getOfferLimit(context);
		// Each source is capped separately before merging. Example: limit 3 with 5 SDK offers and
		// 1 API offer keeps 3 + 1 = 4 offers, shuffled, of which two become items.
		offers.addAll(batOffers.subList(0, Math.min(limit, batOffers.size())));
		offers.addAll(apiOffers.subList(0, Math.min(limit, apiOffers.size())));

		Collections.shuffle(offers);

		for (int i = 0; i < 2; i++) {
			if (i >= offers.size()) {
				break;
			}

			AdOffer offer = offers.get(i);
			DrawerAdItem item = new DrawerAdItem();
			// An offer without an icon URL still becomes an item, only with no bitmap.
			if (TextUtils.isEmpty(offer.iconUrl)) {
				ActivityAnalytics.logEvent(context, "Drawer Bat iconUrl == null");
			} else {
				ImageLoader.with(context).load(offer.iconUrl).into(item);
			}
			item.title = offer.title;
			item.batAd = offer.batAd;
			if (item.batAd != null) {
				item.adType = 103;
			} else if (offer.type == 6) {
				item.adType = 104;
			} else {
				item.adType = 105;
			}
			item.name = offer.name;
			item.subtitle = offer.subtitle;
			item.description = offer.description;
			item.adIdText = String.valueOf(offer.id);
			ads.add(item);
		}

		return ads;
	}

	/**
	 * Reads from FacebookAdLoader when the configured source is "0" and from FbAdProvider
	 * otherwise, and wraps up to two ads as type-102 items. A null manager or no loaded ads gives
	 * an empty list.
	 */
	private static ArrayList loadFbAds(Context context) {
		ArrayList<DrawerAdItem> ads = new ArrayList<DrawerAdItem>();

		NativeAdsManager nativeAdList;

		if (TextUtils.equals(ChargingVersionService.getFbAdSource(context), "0")) {
			nativeAdList = FacebookAdLoader.getInstance(context).getLoadedAd();
		} else {
			nativeAdList = FbAdProvider.getInstance(context).getAdsManager();
		}

		if (nativeAdList != null && nativeAdList.getUniqueNativeAdCount() > 0) {
			for (int i = 0; i < nativeAdList.getUniqueNativeAdCount() && i < 2; i++) {
				NativeAd nativeAd = nativeAdList.nextNativeAd();
				if (nativeAd != null) {
					DrawerAdItem item = new DrawerAdItem();
					String imageUrl = nativeAd.getAdIcon().getUrl();
					if (!TextUtils.isEmpty(imageUrl)) {
						ImageLoader.with(context)
								.load(imageUrl).into(item);
					}
					item.title = nativeAd.getAdTitle();
					item.adType = 102;
					item.fbNativeAd = nativeAd;

					ads.add(item);
				}
			}
		}

		return ads;
	}

	public static ArrayList getDrawerAds(Context context) {
		long now = System.currentTimeMillis();

		// Called only for its side effect: getLoadedAd starts a load when nothing is loaded or the
		// cached ads have expired.
		if (TextUtils.equals("0", ChargingVersionService.getFbAdSource(context))) {
			FacebookAdLoader.getInstance(context).getLoadedAd();
		}

		ArrayList<DrawerAdItem> ads = new ArrayList<DrawerAdItem>();

		callCount++;
		int facebookAdInterval = ChargingVersionService
				.getFbAdInterval(context);

		// The first call in a cycle tries Facebook, then Bat.
		if (callCount == 1) {
			ads = loadFbAds(context);

			DebugLog.log();

			if (ads.size() == 0) {
				ads = loadBatAds(context);
			}

			return ads;
		}

		// Bat ads on the interval boundary or once 20 minutes have passed
		if (callCount == facebookAdInterval + 1
				|| now - lastLoadTime > 20 * 60 * 1000) {
			lastLoadTime = now;
			if (com.charging.views.LockScreenView
					.isAdEnabled(context)) {
				ads = loadBatAds(context);
			}

			DebugLog.log();

			if (ads.size() == 0) {
				ads = loadFbAds(context);
			}

			return ads;
		}

		// Example with interval 3: call 4 takes Bat first; calls 2, 3, 5 and 6 return empty unless
		// 20 minutes have passed; call 7 resets the counter, so call 8 acts as a first call again.
		// Any call matching no branch returns the empty list.
		if (callCount >= 2 * facebookAdInterval + 1) {
			callCount = 0;
			ads = loadBatAds(context);

			if (ads.size() == 0) {
				ads = loadFbAds(context);
			}

			return ads;
		}

		return ads;
	}
}
