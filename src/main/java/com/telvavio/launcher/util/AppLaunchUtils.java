package com.telvavio.launcher.util;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.app.WallpaperManager;
import android.net.Uri;
import java.io.IOException;
import java.util.Locale;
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

    public static boolean isChineseLocale() {
        return Locale.getDefault().getLanguage().equals("zh");
    }

    /** Sets a drawable of the resources as the wallpaper. */
    public static void setWallpaper(Context context, Resources resources, int id) {
        try {
            WallpaperManager.getInstance(context).setStream(resources.openRawResource(id));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Keeps the wallpaper's size in prefs key_wallpaper_width and key_wallpaper_height. */
    public static void saveWallpaperSize(Context context, int width, int height) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt("key_wallpaper_width", width).putInt("key_wallpaper_height", height).commit();
    }

    /** The app's page in the market app. */
    public static void openMarket(Context context, String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
        }
    }

    public static void rateApp(Context context, String packageName) {
        openMarket(context, packageName);
    }

    /** Offers the theme's name and market address to the apps that share text. */
    public static void shareTheme(Context context, String name, String packageName) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, name)
                .putExtra(Intent.EXTRA_TEXT, name + " https://play.google.com/store/apps/details?id=" + packageName);
        context.startActivity(Intent.createChooser(send, name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void uninstallApp(Context context, String packageName) {
        context.startActivity(new Intent(Intent.ACTION_DELETE, Uri.fromParts("package", packageName, null))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
