package com.facebook.ads.internal.l;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

public final class x {
  private static final List a = new ArrayList();

  public static String a(){
    final List events;
    synchronized (a) {
      if (a.isEmpty()) {
        return "";
      }

      events = new ArrayList<>(a);
      a.clear();
    }

    JSONArray array = new JSONArray();

    v event;
    for(Iterator iterator = events.iterator(); iterator.hasNext(); array.put(event.a())) {
      event = (v)iterator.next();
    }

    return array.toString();
  }

  public static void a(v event) {
    synchronized (a) {
      a.add(event);
    }
  }
}
