package com.telvavio.launcher.util;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.midelor.recent.RecentAppsTracker;
import com.telvavio.launcher.R;
import com.telvavio.launcher.update.CheckUpdateService;

import java.util.ArrayList;


public final class AppLaunchUtils {
    private AppLaunchUtils() {
    }

    /** The app's versionCode from its manifest, or 0 when the package can't be read. */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** Counts the starts after the first one in pref key_launch_count. */
    public static void onRepeatLaunch(Context context) {
        android.content.SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().putInt("key_launch_count", sp.getInt("key_launch_count", 0) + 1).commit();
    }

    /** Starts the app of a package and records the launch; a toast tells when it can't start. */
    public static void launchApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        try {
            if (intent == null) {
                throw new ActivityNotFoundException(packageName);
            }
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            RecentAppsTracker.getInstance(context).recordLaunch(intent.getComponent());
        } catch (ActivityNotFoundException | SecurityException e) {
            Toast.makeText(context, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
        }
    }

    /** Whether the last update check is more than a day old. */
    public static boolean shouldRefresh(Context context) {
        long last = PreferenceManager.getDefaultSharedPreferences(context).getLong("key_last_update_check", 0);
        return System.currentTimeMillis() - last > 24 * 60 * 60 * 1000L;
    }

    /** Checks for a newer version. */
    public static void refresh(Context context) {
        CheckUpdateService.checkUpdate(context, true, false, null);
    }

    /** The components of a ";"-separated list of flattened component names; other entries are skipped. */
    public static ArrayList<ComponentName> parseComponentNames(String value) {
        ArrayList<ComponentName> components = new ArrayList<ComponentName>();
        for (String entry : value == null ? new String[0] : value.split(";")) {
            ComponentName component = ComponentName.unflattenFromString(entry);
            if (component != null) {
                components.add(component);
            }
        }
        return components;
    }

    /** The app's versionName from its manifest, or "" when the package can't be read. */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Opens the mail app on a new message; a toast tells when there is none. */
    public static void sendFeedbackEmail(Context context, String to, String subject, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, android.net.Uri.parse("mailto:" + to))
                .putExtra(Intent.EXTRA_SUBJECT, subject).putExtra(Intent.EXTRA_TEXT, body);
        try {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
        }
    }

    /** Kills the background apps off the UI thread, then a toast tells the memory freed. */
    public static void cleanup(final Context context) {
        final android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());
        new Thread("cleanup") {
            @Override
            public void run() {
                long before = com.telvavio.cleanupwidget.MemoryInfo.getAvailableMemory(context);
                com.telvavio.cleanupwidget.MemoryInfo.cleanMemory(context);
                final long megabytes = (com.telvavio.cleanupwidget.MemoryInfo.getAvailableMemory(context) - before) >> 20;
                main.post(new Runnable() {
                    public void run() {
                        Toast.makeText(context, megabytes <= 0 ? context.getString(R.string.tools_clean_nothing)
                                : context.getString(R.string.tools_clean_freed, megabytes), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }.start();
    }
}
