package com.telvavio.launcher.util;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.preference.PreferenceManager;
import android.provider.AlarmClock;
import android.provider.MediaStore;
import android.widget.Toast;

import com.midelor.recent.RecentAppsTracker;
import com.telvavio.launcher.R;
import com.telvavio.launcher.update.CheckUpdateService;

import java.util.ArrayList;
import java.util.List;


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

    /** Starts one activity of an app and records the launch; a toast tells when it can't start. */
    public static void launchApp(Context context, String packageName, String className) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName(packageName, className));
        if (start(context, intent)) {
            RecentAppsTracker.getInstance(context).recordLaunch(intent.getComponent());
        }
    }

    public static void launchPhone(Context context) {
        start(context, new Intent(Intent.ACTION_DIAL));
    }

    public static void launchCamera(Context context) {
        start(context, new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA));
    }

    public static void launchClock(Context context) {
        start(context, new Intent(AlarmClock.ACTION_SHOW_ALARMS));
    }

    public static void launchCalculator(Context context) {
        start(context, Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_CALCULATOR));
    }

    private static boolean start(Context context, Intent intent) {
        try {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            Toast.makeText(context, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /** The installed activities of a ";"-separated list of flattened components, in its order. */
    public static ArrayList<ResolveInfo> getAppsFromSetting(Context context, String setting) {
        ArrayList<ResolveInfo> apps = new ArrayList<ResolveInfo>();
        for (ComponentName component : parseComponentNames(setting)) {
            ResolveInfo info = context.getPackageManager().resolveActivity(new Intent().setComponent(component), 0);
            if (info != null && info.activityInfo != null) {
                apps.add(info);
            }
        }
        return apps;
    }

    /** The recently launched apps that are still installed, newest first. */
    public static ArrayList<ResolveInfo> getRecentApps(Context context) {
        List<String> recent = RecentAppsTracker.getInstance(context).getRecentApps();
        StringBuilder setting = new StringBuilder();
        for (int i = recent.size() - 1; i >= 0; i--) {
            setting.append(recent.get(i)).append(';');
        }
        return getAppsFromSetting(context, setting.toString());
    }
}
