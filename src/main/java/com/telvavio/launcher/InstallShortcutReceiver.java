package com.telvavio.launcher;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Queues the shortcuts that other apps ask to put on the desktop
 * (com.android.launcher.action.INSTALL_SHORTCUT); a running launcher adds them at once, else the
 * model adds them on its next load.
 */
public class InstallShortcutReceiver extends BroadcastReceiver {
    static final String QUEUE_KEY = "apps_to_install";

    @Override
    public void onReceive(Context context, Intent data) {
        Intent launchIntent = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        String name = data.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);
        if (launchIntent == null || name == null) {
            return;
        }
        String entry = new Intent().putExtra("name", name).putExtra("intent", launchIntent.toUri(0)).toUri(0);
        SharedPreferences prefs = context.getSharedPreferences("com.telvavio.launcher.prefs", Context.MODE_PRIVATE);
        synchronized (InstallShortcutReceiver.class) {
            Set<String> queue = new HashSet<String>(prefs.getStringSet(QUEUE_KEY, new HashSet<String>()));
            queue.add(entry);
            prefs.edit().putStringSet(QUEUE_KEY, queue).commit();
        }
        context.sendBroadcast(new Intent("com.telvavio.launcher.ACTION_INSTALL_SHORTCUT").setPackage(context.getPackageName()));
    }

    /** Empties the queue and returns its shortcuts. */
    static ArrayList<AppShortcutInfo> takeQueued(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("com.telvavio.launcher.prefs", Context.MODE_PRIVATE);
        ArrayList<AppShortcutInfo> shortcuts = new ArrayList<AppShortcutInfo>();
        synchronized (InstallShortcutReceiver.class) {
            for (String entry : prefs.getStringSet(QUEUE_KEY, new HashSet<String>())) {
                try {
                    Intent request = Intent.parseUri(entry, 0);
                    AppShortcutInfo shortcut = new AppShortcutInfo();
                    shortcut.title = request.getStringExtra("name");
                    shortcut.intent = Intent.parseUri(request.getStringExtra("intent"), 0);
                    shortcuts.add(shortcut);
                } catch (URISyntaxException e) {
                    // a broken entry is dropped with the queue
                }
            }
            prefs.edit().remove(QUEUE_KEY).commit();
        }
        return shortcuts;
    }

    /** Drops the queued shortcuts of the given packages. */
    static void removeForPackages(SharedPreferences prefs, ArrayList<String> packages) {
        synchronized (InstallShortcutReceiver.class) {
            Set<String> queue = new HashSet<String>(prefs.getStringSet(QUEUE_KEY, new HashSet<String>()));
            for (Iterator<String> it = queue.iterator(); it.hasNext();) {
                try {
                    Intent launchIntent = Intent.parseUri(Intent.parseUri(it.next(), 0).getStringExtra("intent"), 0);
                    ComponentName cn = launchIntent.getComponent();
                    String pkg = cn != null ? cn.getPackageName() : launchIntent.getPackage();
                    if (packages.contains(pkg)) {
                        it.remove();
                    }
                } catch (URISyntaxException e) {
                    it.remove();
                }
            }
            prefs.edit().putStringSet(QUEUE_KEY, queue).commit();
        }
    }
}
