/*
 * Collects events from any thread and drains them into one JSON array string. All list access is
 * under the list's own lock.
 */
package com.facebook.ads.internal.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

public final class EventQueue {
  private static final List queue = new ArrayList();

  public static String flushToJson(){
    final List events;
    synchronized (queue) {
      if (queue.isEmpty()) {
        return "";
      }

      // Copied and cleared under the lock, so each event lands in exactly one flush; toJson runs
      // after the lock is released.
      events = new ArrayList<>(queue);
      queue.clear();
    }

    JSONArray array = new JSONArray();

    Event event;
    // Each event is added in the loop's update step, just after the body fetched it.
    for(Iterator iterator = events.iterator(); iterator.hasNext(); array.put(event.toJson())) {
      event = (Event)iterator.next();
    }

    return array.toString();
  }

  public static void add(Event event) {
    synchronized (queue) {
      queue.add(event);
    }
  }
}
