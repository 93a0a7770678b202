// Stand-in for the mobile offer (ad) service: no offers, sends nothing.
package com.charging.model;

import android.content.Context;

import java.util.Collections;
import java.util.List;

public final class MobiOfferService {
    public static void configurePlacements(String a, String b, String c, String d, String e, String f, String g) {
    }

    public static void setSourceTag(String tag) {
    }

    public static void setClickCountKeys(String success, String failure) {
    }

    public static List<Object> fetchOffers(Context context) {
        return Collections.emptyList();
    }

    public static boolean isOfferEnabled(Context context) {
        return false;
    }

    public static void applyOffers(Context context, List<Object> offers) {
    }

    public static String buildClickUrl(Context context, String url, String source) {
        return url;
    }

    public static String buildStoreUrl(Context context, String url, String source) {
        return url;
    }

    public static String getChannel(Context context) {
        return "";
    }

    public static void reportClick(Context context, Integer id, String source) {
    }

    public static void openUrl(Context context, String url) {
    }

    public static java.util.ArrayList<AdOffer> getOffers(Context context) throws org.json.JSONException {
        return new java.util.ArrayList<AdOffer>();
    }
}
