/*
 * Tracks, for each ad request, when it was last loaded, an optional time-to-live in ms and a
 * payload string. All three live in concurrent maps under the same key from keyOf. A caller
 * records a load with markLoaded and stores the payload, then asks isFresh whether that payload
 * may be reused.
 */
package com.facebook.ads.internal.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.facebook.ads.internal.request.AdPlacementType;
import com.facebook.ads.internal.request.AdRequest;

public final class AdResponseCache {
  private static Map ttls = new ConcurrentHashMap();
  private static Map loadTimes = new ConcurrentHashMap();
  private static Map payloads = new ConcurrentHashMap();

  public static void setTtl(long ttl, AdRequest params) {
      ttls.put(keyOf(params), ttl);
  }

  public static void setPayload(String payload, AdRequest params) {
    payloads.put(keyOf(params), payload);
  }

  public static boolean isFresh(AdRequest params) {
    String key = keyOf(params);
    if (!loadTimes.containsKey(key)) {
      return false;
    } else {
      long loadedAt = (Long)loadTimes.get(key);
      AdPlacementType adType = params.getPlacementType();
      long ttl;
      if (ttls.containsKey(key)) {
        ttl = (Long)ttls.get(key);
      } else {
        // With no ttl from setTtl, banners stay fresh for 15000 ms; every other type gets -1000,
        // which the check below can never satisfy.
        switch (adType) {
          case BANNER:
            ttl = 15000L;
            break;
          case INTERSTITIAL:
          case NATIVE:
            ttl = -1000L;
            break;
          default:
            ttl = -1000L;
            break;
        }
      }

      // Banner loaded 10 s ago: 10000 < 15000, so fresh; loaded 20 s ago, not fresh.
      return System.currentTimeMillis() - loadedAt < ttl;
    }
  }

  public static void markLoaded(AdRequest params) {
    loadTimes.put(keyOf(params), System.currentTimeMillis());
  }

  public static String getPayload(AdRequest params) {
    return (String)payloads.get(keyOf(params));
  }

  private static String keyOf(AdRequest params) {
    // Height comes before width, and a null size gives 0:0, so placement p1, BANNER, template t,
    // no size, count 1 gives "p1:BANNER:t:0:0:1".
    return String.format("%s:%s:%s:%d:%d:%d", params.getPlacementId(), params.getPlacementType(), params.template, params.getSize() == null ? 0 : params.getSize().getHeight(), params.getSize() != null ? params.getSize().getWidth() : 0, params.getCount());
  }
}
