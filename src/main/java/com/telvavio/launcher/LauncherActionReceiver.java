package com.telvavio.launcher;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import com.telvavio.launcher.setting.prefs.PreferenceHelper;
import com.telvavio.launcher.util.AppLaunchUtils;
import com.telvavio.slidingmenu.RecentShortcutsPage;
import com.weather.widget.WeatherPrefs;
import com.weather.widget.WeatherCache;

import java.util.ArrayList;
import java.util.List;

/**
 * Dispatches launcher broadcasts by action string. Actions that are not listed below are ignored.
 */
final class LauncherActionReceiver extends BroadcastReceiver {
    final Launcher launcher;

    LauncherActionReceiver(Launcher launcher) {
        super();
        this.launcher = launcher;
    }

    public final void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }

        String action = intent.getAction();
        if (action.equals("com.telvavio.launcher.ACTION_TOUCHER_ADD_FAVORITE_APPS")) {
            ChoseAppsActivity.start(launcher, AppLaunchUtils.parseComponentNames(PreferenceHelper.getSideBarFavoriteAppPkg(launcher)), launcher.getString(2131559014));
        } else if (action.equals("com.telvavio.launcher.ACTION_TOUCHER_CHANGE_BRIGHTNESS")) {
            // -1 is passed on when the intent carries no progress extra.
            RecentShortcutsPage.changeBrightness(intent.getIntExtra("extra_change_brightness_progress", -1), launcher);
        } else if (action.equals("com.telvavio.launcher.ACTION_TOUCHER_BY_UPDATA_BRIGHTNESS")) {
            RecentShortcutsPage.updateBrightness(intent.getIntExtra("extra_change_brightness_progress", -1), launcher);
        } else if (action.equals("com.telvavio.launcher.ACTION_HIDE_APPS_CHANGE")) {
            // Folder ids and folder contents are parallel lists: contents entry j belongs to
            // folder id j, so both need the same length and order.
            ArrayList<Integer> folderIds = intent.getIntegerArrayListExtra("extra_hide_apps_change_folder_ids");
            if (folderIds != null && folderIds.size() != 0) {
                ArrayList folderContents = intent.getParcelableArrayListExtra("extra_hide_apps_change_folder_contents");

                for (int j = 0; j < folderIds.size(); j++) {
                    int id = folderIds.get(j);
                    List folderItems = (List) folderContents.get(j);
                    launcher.updateFolderContents(LauncherModel.findFolderById(id), folderItems, false);
                }
            }

            ArrayList recoverItems = intent.getParcelableArrayListExtra("extra_hide_workspace_recover_items");
            if (recoverItems != null) {
                Launcher.recoverHiddenItems(launcher, recoverItems);
            }
            ArrayList removeItems = intent.getParcelableArrayListExtra("extra_hide_workspace_remove_items");
            // Removal only runs when the remove-items extra is present. Without it the workspace
            // is left as it is.
            if (removeItems != null) {
                Launcher.removeHiddenItems(launcher, removeItems);
            }
        } else if (action.equals("android.intent.action.WALLPAPER_CHANGED")) {
            // The preference is reset first, then onWallpaperChanged runs.
            PreferenceHelper.resetKkColorWallpaper(launcher);
            launcher.onWallpaperChanged();
        } else if (action.equals("com.telvavio.launcher.ACTION_GESTURE_COVER_WIDGET_EVENT")) {
            ComponentName componentName = intent.getParcelableExtra("extra_widget_componentname");
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(launcher);
            // A missing key reads as empty. That cannot contain the component, so the method
            // returns below.
            String savedWidgets = prefs.getString("KEY_GESTURE_WIDGET_CN_ID", "");
            String flattened = componentName.flattenToString();
            // This substring test is only a quick exit. The loop below compares whole component
            // names.
            if (savedWidgets.indexOf(flattened) < 0) {
                return;
            }

            // Entries are "component:widgetId;" pairs; drop the ones for this component.
            StringBuilder keptEntries = new StringBuilder();
            String entries[] = savedWidgets.split(";");
            for (int k = 0; k < entries.length; k++) {
                String parts[] = entries[k].split(":");
                // Entries that do not split into exactly two parts are not appended, so they are
                // dropped from the rewritten value.
                if (parts.length != 2) {
                    continue;
                }

                if (!parts[0].equals(flattened)) {
                    keptEntries.append(entries[k]).append(";");
                    continue;
                }

                // Every entry for this component is removed, not just the first. Each widget id is
                // released from the host and from the in-memory list.
                int widgetId = Integer.parseInt(parts[1]);
                launcher.getGestureWidgetHost().deleteAppWidgetId(widgetId);
                // Integer.valueOf makes this remove(Object) by value, not remove(int) by index.
                launcher.gestureWidgetIds.remove(Integer.valueOf(widgetId));
            }

            // commit() writes synchronously, so the pruned value is stored before onReceive
            // returns.
            prefs.edit().putString("KEY_GESTURE_WIDGET_CN_ID", keptEntries.toString()).commit();
        } else if (action.equals("com.telvavio.launcher.ACTION_APPLY_THEME")) {
            // A missing name extra shows as the text "null".
            Toast.makeText(launcher, "" + intent.getStringExtra("EXTRA_THEME_NAME"), Toast.LENGTH_SHORT).show();
            String themePackage = intent.getStringExtra("EXTRA_THEME_PKG");
            String themeName = intent.getStringExtra("EXTRA_THEME_NAME");
            // Package and name are stored as received. Either one is null when its extra is
            // missing.
            PreferenceHelper.setThemePackageName(launcher, themePackage);
            PreferenceHelper.setThemeAppName(launcher, themeName);
            launcher.applyThemeIcons();
        } else if (action.equals("com.telvavio.launcher.ACTION_HIDE_VIEW")) {
        } else if (action.equals("com.telvavio.launcher.ACTION_INSTALL_SHORTCUT")) {
            launcher.model.addQueuedShortcuts();
        } else if (action.equals("com.cmnlauncher.ACTION_WEATHER_AUTO_UPDATE")) {
            Log.e("Launcher", "<><><<>..,,.,..,,");
            launcher.weatherInfo = WeatherCache.parseWeatherData(WeatherCache.loadWeatherData(launcher.getApplicationContext()));
            // The unit comes from the temperature text: "°C" means Celsius, and anything else is
            // treated as Fahrenheit.
            if (launcher.weatherInfo != null && launcher.weatherInfo.getTemperature() != null) {
                if (launcher.weatherInfo.getTemperature().contains("°C")) {
                    WeatherPrefs.temperatureUnit = "c";
                } else {
                    WeatherPrefs.temperatureUnit = "f";
                }
            }

            // This runs even when parsing gave null, so the update then receives null.
            Launcher.updateWeatherInfo(launcher, launcher.weatherInfo);
        }
    }
}
