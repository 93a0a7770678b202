package com.facebook.ads.internal.l;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.facebook.ads.internal.e.g;

public final class y {
  private static Map a = new ConcurrentHashMap();
  private static Map b = new ConcurrentHashMap();
  private static Map c = new ConcurrentHashMap();

  public static void a(long ttl, g params) {
      a.put(d(params), ttl);
  }

  public static void a(String payload, g params) {
    c.put(d(params), payload);
  }

  public static boolean a(g params) {
    String key = d(params);
    if (!b.containsKey(key)) {
      return false;
    } else {
      long loadedAt = (Long)b.get(key);
      com.facebook.ads.internal.e.c adType = params.b();
      long ttl;
      if (a.containsKey(key)) {
        ttl = (Long)a.get(key);
      } else {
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

      return System.currentTimeMillis() - loadedAt < ttl;
    }
  }

  public static void b(g params) {
    b.put(d(params), System.currentTimeMillis());
  }

  public static String c(g params) {
    return (String)c.get(d(params));
  }

  private static String d(g params) {
    return String.format("%s:%s:%s:%d:%d:%d", params.a(), params.b(), params.e, params.c() == null ? 0 : params.c().b(), params.c() != null ? params.c().a() : 0, params.d());
  }
}
