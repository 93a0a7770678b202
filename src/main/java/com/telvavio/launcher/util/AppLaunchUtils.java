/*
 * Static helpers the launcher calls to start apps and system screens, read its own package info,
 * parse component lists kept in settings, and run side tasks such as update checks and memory
 * cleanup. Most launchers go through start, which adds FLAG_ACTIVITY_NEW_TASK and turns a missing
 * or forbidden activity into a toast. Both launchApp variants report successful launches to
 * RecentAppsTracker, and getRecentApps turns its list back into installed apps through the
 * ";"-joined format that getAppsFromSetting parses.
 */
package com.telvavio.launcher.util;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.AlarmClock;
import android.provider.MediaStore;
import android.widget.Toast;

import com.midelor.recent.RecentAppsTracker;
import com.telvavio.launcher.R;
import com.telvavio.launcher.update.CheckUpdateService;

import com.telvavio.cleanupwidget.MemoryInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.List;
import android.app.WallpaperManager;


public final class AppLaunchUtils {
    private AppLaunchUtils() {
    }

    /** The app's versionCode from its manifest, or 0 when the package can't be read. */
    public static int getVersionCode(Context context) {
        try {
            // With the fallback 0, CheckUpdateService treats any positive fetched number as newer.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** Counts the starts after the first one in pref key_launch_count. */
    public static void onRepeatLaunch(Context context) {
        android.content.SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing key counts as 0, so the first call stores 1; commit writes synchronously.
        sp.edit().putInt("key_launch_count", sp.getInt("key_launch_count", 0) + 1).commit();
    }

    /** Starts the app of a package and records the launch; a toast tells when it can't start. */
    public static void launchApp(Context context, String packageName) {
        // Null when the package has no launcher activity or isn't installed.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        try {
            if (intent == null) {
                // Thrown so the null case shows the same toast as a failed start.
                throw new ActivityNotFoundException(packageName);
            }
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            // Reached only when startActivity returned normally.
            RecentAppsTracker.getInstance(context).recordLaunch(intent.getComponent());
        } catch (ActivityNotFoundException | SecurityException e) {
            Toast.makeText(context, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
        }
    }

    /** Whether the last update check is more than a day old. */
    public static boolean isUpdateCheckDue(Context context) {
        long last = PreferenceManager.getDefaultSharedPreferences(context).getLong("key_last_update_check", 0);
        // Example: a last value of 0 (never checked) makes the difference the whole current time,
        // so a check is due at once.
        return System.currentTimeMillis() - last > 24 * 60 * 60 * 1000L;
    }

    /** Checks for a newer version. */
    public static void checkUpdate(Context context) {
        // automatic true and notifyWhenCurrent false, so a toast appears only when a newer version
        // is found.
        CheckUpdateService.checkUpdate(context, true, false, null);
    }

    /** The components of a ";"-separated list of flattened component names; other entries are skipped. */
    public static ArrayList<ComponentName> parseComponentNames(String value) {
        ArrayList<ComponentName> components = new ArrayList<ComponentName>();
        // Null input yields an empty list; the empty piece after a trailing ";" has no slash,
        // fails to unflatten and is skipped.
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
        // The explicit component decides the target; the action and category match a launcher
        // entry.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName(packageName, className));
        // Recording depends on start's result, so a failed launch leaves the recent list
        // untouched.
        if (start(context, intent)) {
            RecentAppsTracker.getInstance(context).recordLaunch(intent.getComponent());
        }
    }

    /** Brings a package to the front: its home screen when it is a launcher (this app), else its launcher entry. */
    public static void startPackage(Context context, String packageName) {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setPackage(packageName);
        // A package that has a home activity starts through its CATEGORY_HOME intent. Otherwise
        // its launch intent is used, and when that is null nothing happens.
        Intent intent = context.getPackageManager().queryIntentActivities(home, 0).isEmpty()
                ? context.getPackageManager().getLaunchIntentForPackage(packageName) : home;
        if (intent != null) {
            start(context, intent);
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
        // The selector lets the system pick whichever app declares the calculator category.
        start(context, Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_CALCULATOR));
    }

    private static boolean start(Context context, Intent intent) {
        try {
            // FLAG_ACTIVITY_NEW_TASK is required when the context is not an activity, such as the
            // application context.
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            // SecurityException covers activities that are not exported or that need a permission
            // the launcher lacks.
            Toast.makeText(context, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /** The installed activities of a ";"-separated list of flattened components, in its order. */
    public static ArrayList<ResolveInfo> getAppsFromSetting(Context context, String setting) {
        ArrayList<ResolveInfo> apps = new ArrayList<ResolveInfo>();
        for (ComponentName component : parseComponentNames(setting)) {
            // resolveActivity gives null for components that no longer resolve, so only launchable
            // entries are kept, in the setting's order.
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
        // Walking the tracker's list from its end reverses it. The names are joined with ";" so
        // getAppsFromSetting can parse them and drop apps that are gone.
        for (int i = recent.size() - 1; i >= 0; i--) {
            setting.append(recent.get(i)).append(';');
        }
        return getAppsFromSetting(context, setting.toString());
    }

    /** The app's versionName, or "" when the package can't be read. */
    public static String getVersionName(Context context) {
        try {
            // versionName itself may be null when the manifest sets none.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Opens a web address. */
    public static void launch(Context context, String url) {
        // Uri.parse does no validation; an unusable address finds no activity and shows start's
        // toast.
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** Frees memory off the UI thread, then tells how much. */
    public static void cleanup(final Context context) {
        // Measured before the cleanup thread starts, as the baseline for the freed amount.
        final long before = MemoryInfo.getAvailableMemory(context);
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            public void run() {
                MemoryInfo.cleanMemory(context);
                // Shifting by 20 divides by 1,048,576. A difference of 0 or less, including any
                // gain below 1,048,576, shows the no-boost text.
                final int freedMb = (int) ((MemoryInfo.getAvailableMemory(context) - before) >> 20);
                // The toast is posted to the main looper because the worker thread has no looper.
                handler.post(new Runnable() {
                    public void run() {
                        Toast.makeText(context, freedMb > 0 ? context.getString(R.string.slidemenu_booster_tips, freedMb)
                                : context.getString(R.string.slidemenu_memory_booster_no_boost_text), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).start();
    }

    /** Opens the mail app with a message to the given address. */
    public static void sendFeedbackEmail(Context context, String to, String subject, String body) {
        // ACTION_SENDTO with a mailto: Uri targets mail apps; the subject and body go in as
        // extras.
        start(context, new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + to))
                .putExtra(Intent.EXTRA_SUBJECT, subject).putExtra(Intent.EXTRA_TEXT, body));
    }

    public static boolean isChineseLocale() {
        // Compares only the language, so every Chinese region and script matches.
        return Locale.getDefault().getLanguage().equals("zh");
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Throws NameNotFoundException for a package that isn't installed, which is the false
            // case.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Asks the system to uninstall a package. */
    public static void uninstallApp(Context context, String packageName) {
        // ACTION_DELETE with a package: Uri opens the system uninstall prompt, where the user
        // confirms.
        start(context, new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName)));
    }

    /** Opens the app store's page of a package. */
    public static void openMarket(Context context, String packageName) {
        // The market: scheme needs an app-store app; without one, start shows its toast.
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }

    public static void rateApp(Context context, String packageName) {
        openMarket(context, packageName);
    }

    /** Shares a theme's name and store link as text. */
    public static void shareTheme(Context context, String themeName, String packageName) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT,
                themeName + " market://details?id=" + packageName);
        // The chooser, titled with the theme name, lets the user pick the app to share with.
        start(context, Intent.createChooser(send, themeName));
    }

    /** Sets a drawable of the given resources as the wallpaper. */
    public static void setWallpaper(Context context, Resources resources, int resId) {
        try {
            // Streams the resource's raw bytes to WallpaperManager; only an IOException is caught
            // and logged.
            WallpaperManager.getInstance(context).setStream(resources.openRawResource(resId));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Remembers the size the wallpaper was set for. */
    public static void saveWallpaperSize(Context context, int width, int height) {
        // Both values are written together in one synchronous commit.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt("pref_wallpaper_width", width).putInt("pref_wallpaper_height", height).commit();
    }

}
