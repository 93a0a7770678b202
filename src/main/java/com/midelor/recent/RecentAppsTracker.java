/*
 * A process-wide tracker built once by init or getInstance from the application context; contexts
 * passed later are ignored. Launches live in an insertion-ordered map, so the oldest come first.
 * The map is loaded at construction from one prefs string of key,time; entries and is rewritten
 * whole by save after every change. Instance methods are synchronized on the tracker, so threads
 * see a consistent map.
 */
package com.midelor.recent;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Remembers which apps were launched, newest last, in prefs file recent_apps.
 */
public final class RecentAppsTracker {
    static final int MAX_APPS = 20;
    private static RecentAppsTracker instance;
    final SharedPreferences prefs;
    /** Flattened component to launch time, oldest first. */
    private final LinkedHashMap<String, Long> launches = new LinkedHashMap<String, Long>();

    private RecentAppsTracker(Context context) {
        prefs = context.getSharedPreferences("recent_apps", Context.MODE_PRIVATE);
        for (String entry : prefs.getString("launches", "").split(";")) {
            // The last comma splits the key from the time. An empty prefs value splits into one
            // empty entry, which comma > 0 skips, just as it skips entries with no key. The time
            // must parse as a long, or parseLong throws.
            int comma = entry.lastIndexOf(',');
            if (comma > 0) {
                launches.put(entry.substring(0, comma), Long.parseLong(entry.substring(comma + 1)));
            }
        }
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new RecentAppsTracker(context.getApplicationContext());
        }
    }

    public static synchronized RecentAppsTracker getInstance(Context context) {
        init(context);
        return instance;
    }

    public void recordLaunch(ComponentName component) {
        recordLaunch(component, System.currentTimeMillis());
    }

    public synchronized void recordLaunch(ComponentName component, long time) {
        String key = component.flattenToString();
        // Putting an existing key again keeps its old place in a LinkedHashMap, so the key is
        // removed first to move it to the end.
        launches.remove(key);
        launches.put(key, time);
        // The first key is the oldest, so a 21st distinct launch evicts the earliest one.
        while (launches.size() > MAX_APPS) {
            launches.remove(launches.keySet().iterator().next());
        }
        save();
    }

    public synchronized void removePackage(String packageName) {
        for (Iterator<String> it = launches.keySet().iterator(); it.hasNext();) {
            if (ComponentName.unflattenFromString(it.next()).getPackageName().equals(packageName)) {
                it.remove();
            }
        }
        save();
    }

    /** The launched apps as flattened components, newest last. */
    public synchronized List<String> getRecentApps() {
        return new ArrayList<String>(launches.keySet());
    }

    /** The launched apps as flattened components, newest last; at most limit of them, all for -1. */
    public synchronized List<String> getComponentNames(int limit) {
        List<String> names = getRecentApps();
        // A limit of 5 with 20 entries gives subList(15, 20), the five newest, as a view of the
        // fresh copy rather than of the map.
        return limit < 0 || limit >= names.size() ? names : names.subList(names.size() - limit, names.size());
    }

    public synchronized void remove(ComponentName component) {
        launches.remove(component.flattenToString());
        save();
    }

    private void save() {
        StringBuilder value = new StringBuilder();
        for (Map.Entry<String, Long> entry : launches.entrySet()) {
            value.append(entry.getKey()).append(',').append(entry.getValue()).append(';');
        }
        // apply updates memory at once and writes the file in the background.
        prefs.edit().putString("launches", value.toString()).apply();
    }
}
