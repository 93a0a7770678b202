/*
 * Builds the launcher's settings activity from one preference XML and attaches a listener object
 * to each row by key; those listeners call back into the static and instance helpers here.
 * onCreate keeps the whole tree in rows, so lookups by key still work after the shown screen is
 * swapped for the drawer sub-screen. onResume reads back the values that other activities may have
 * changed. Backup, export, import and restore all go through writeData and readData, which move
 * desktop items between the launcher's content provider and a SQLite file, and two
 * SharedPreferences files through a serialized map. Picker results return through onActivityResult
 * keyed by the REQUEST_ constants, and theme and font picks go through the ThemeChoice and
 * FontChoice dialog listeners.
 */
package com.telvavio.launcher;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceGroup;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.kk.preferencelib.preferences.SwitchCompatPreference;
import com.midelor.settings.DesktopIconPreference;
import com.midelor.settings.SettingsData;
import com.midelor.theme.ThemePrefs;
import com.telvavio.launcher.hide.ChoseNotificationAppActivity;
import com.telvavio.launcher.locker.UnlockPatternActivity;
import com.telvavio.launcher.setting.prefs.PreferenceHelper;
import com.telvavio.launcher.task.FontScanner;
import com.telvavio.launcher.theme.store.ThemeInstalledView;
import com.telvavio.launcher.theme.store.model.ThemeInfo;
import com.telvavio.launcher.util.Analytics;
import com.telvavio.launcher.util.AppLaunchUtils;
import com.telvavio.launcher.util.FileUtil;
import com.telvavio.tools.HibernateActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The launcher's settings: the screens of res/xml/launcher_setting.xml, each row handled by its
 * listener. Opened by the edit bar's settings button (APPLICATION_PREFERENCES of this package).
 */
public class LauncherSetting extends PreferenceActivity {
    /** Intent extra: the settings open on the drawer's screen (the grid drawer menu's "Drawer settings"). */
    static final String EXTRA_DRAWER = "extra_drawer_settings";
    /**
     * onActivityResult tells results apart only by these request codes, so each must stay
     * distinct; a result for this one copies the picked image into FOLDER_IMAGE.
     */
    static final int REQUEST_FOLDER_IMAGE = 1;
    static final int REQUEST_LEFT_GESTURE = 1001;
    static final int REQUEST_RIGHT_GESTURE = 1002;
    static final int REQUEST_CREATE_PATTERN = 1101;
    static final int REQUEST_CHECK_PATTERN = 1102;
    /**
     * Passed by setSidebarItem to the app picker. onActivityResult has no branch for it; the
     * sidebar summaries are read again from the stored values in onResume.
     */
    static final int REQUEST_SIDEBAR_ITEM = 68;
    /**
     * Each key holds a "package;activity" or "package" value, which onResume turns into an app
     * label for the row's summary.
     */
    static final String[] SIDEBAR_KEYS = {"pref_sidebar_phone", "pref_sidebar_camera", "pref_sidebar_clock",
            "pref_sidebar_calculator", "pref_sidebar_flashlight"};
    /**
     * File name under getFilesDir(): copyImage writes it and prepareImagePicker deletes it.
     */
    static final String FOLDER_IMAGE = "folder_background_image";

    /**
     * These three rows are static and are set again in each onCreate, so showStoredChecks always
     * works on the rows of the most recently created settings activity.
     */
    static CheckBoxPreference gmailPref;
    static CheckBoxPreference missedCallPref;
    static CheckBoxPreference smsPref;

    Preference backupPreference;
    Preference importPreference;
    Preference iconScalePreference;
    Preference textSizePreference;
    /**
     * Filled in by IconRefreshCallback right after onCreate assigns it.
     */
    DesktopIconPreference themeIconPref;
    CheckBoxPreference leftGesturePref;
    CheckBoxPreference rightGesturePref;
    CheckBoxPreference notifyPref;
    /**
     * onCreate points this field and the next one at the same "pref_notification_access" row.
     */
    SwitchCompatPreference notificationAccessPreference;
    SwitchCompatPreference notificationAccessibilityPreference;
    CheckBoxPreference optionPreference;
    CheckBoxPreference resetTogglePreference;
    /**
     * Set in onCreate to a FontChoice, which lists the found fonts once a scan ends.
     */
    ProgressCallback progressCallback;
    /** All the rows, also while the drawer's screen alone shows (EXTRA_DRAWER). */
    private PreferenceScreen rows;
    /** The screen opened last (its dialog shows over this one). */
    PreferenceScreen openedScreen;
    /** The floating sidebar the overlay row shows. */
    com.telvavio.sidebar.ui.SidebarPanel sidebarPanel;

    /** Told when the font scan ran to its end. */
    interface ProgressCallback {
        /**
         * In FontChoice this reads the scanner's font list and opens the choice dialog, so it must
         * only be called after the scan has filled that list.
         */
        void onProgressDone();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The XML must be inflated before getPreferenceScreen, and rows is taken here, before any
        // setPreferenceScreen, so find searches the whole tree.
        addPreferencesFromResource(R.xml.launcher_setting);
        rows = getPreferenceScreen();
        // Each sub-screen listener gets its own screen so it can act on it when that screen is
        // opened.
        click("pref_screen_general", new GeneralScreenClickListener(this, (PreferenceScreen) find("pref_screen_general")));
        click("pref_screen_appearance", new AppearanceScreenClickListener(this, (PreferenceScreen) find("pref_screen_appearance")));
        click("pref_screen_notification", new NotificationScreenClickListener(this, (PreferenceScreen) find("pref_screen_notification")));
        click("pref_screen_advanced", new AdvancedScreenClickListener(this, (PreferenceScreen) find("pref_screen_advanced")));
        click("pref_screen_about", new AboutScreenClickListener(this, (PreferenceScreen) find("pref_screen_about")));
        click("pref_drawer", new DrawerPrefClickListener(this));
        click("pref_folder", new FolderPrefClickListener(this));
        click("pref_screen", new ScreenPrefClickListener(this));
        click("pref_gesture", new GesturePrefClickListener(this));
        click("pref_shortcut", new ShortcutPrefClickListener(this));
        click("pref_search", new SearchPrefClickListener(this));
        click("pref_widget", new WidgetPrefClickListener(this));
        click("pref_wallpaper", new WallpaperPrefClickListener(this));
        click("pref_icon", new IconPrefClickListener(this));
        click("pref_theme_screen", new ThemePrefClickListener(this));
        // The drawer rows are backed by the SettingsData.PREFS file, not by the default
        // preferences. Each row's XML default is the fallback: if "ui_drawer_recent" was never
        // stored, getBoolean returns row.isChecked() and the row keeps its default.
        SharedPreferences drawer = getSharedPreferences(SettingsData.PREFS, MODE_PRIVATE);
        for (String key : new String[] {"ui_drawer_search", "ui_drawer_swipe_search", "ui_drawer_recent", "ui_drawer_show_icon_labels"}) {
            CheckBoxPreference row = (CheckBoxPreference) find(key);
            row.setChecked(drawer.getBoolean(key, row.isChecked()));
            row.setOnPreferenceChangeListener(new DrawerSettingChangeListener());
        }
        // Same for the list rows: getString falls back to the row's current value, so a key that
        // is absent leaves the XML default showing.
        for (String key : new String[] {"ui_drawer_style", "ui_drawer_color", "ui_drawer_portrait_grid", "ui_drawer_landscape_grid"}) {
            ListPreference row = (ListPreference) find(key);
            row.setValue(drawer.getString(key, row.getValue()));
            row.setOnPreferenceChangeListener(new DrawerSettingChangeListener());
        }

        click("pref_hide_apps_entry", new HideAppsClickListener(this));
        click("pref_desktop_lock", new CheckedResetClickListener(this, (SwitchCompatPreference) find("pref_desktop_lock")));
        click("pref_pattern_lock", new PatternLockClickListener(this));
        find("pref_key_folder_preview_background").setOnPreferenceChangeListener(new ImagePickerChangeListener(this));
        find("pref_desktop_grid_columns").setOnPreferenceChangeListener(new GridLimitChangeListener(this));
        ListPreference horizontal = (ListPreference) find("pref_desktop_horizontal_margin");
        horizontal.setOnPreferenceChangeListener(new ListSummaryChangeListener(this, horizontal));
        ListPreference vertical = (ListPreference) find("pref_desktop_vertical_margin");
        vertical.setOnPreferenceChangeListener(new ThemeSummaryChangeListener(this, vertical));
        // List summaries are set once here from the current entry; after that the change listeners
        // keep them up to date.
        horizontal.setSummary(horizontal.getEntry());
        vertical.setSummary(vertical.getEntry());
        leftGesturePref = (CheckBoxPreference) find("pref_gesture_left");
        rightGesturePref = (CheckBoxPreference) find("pref_gesture_right");
        click("pref_gesture_left", new LeftGestureClickListener(this));
        click("pref_gesture_right", new RightGestureClickListener(this));
        click("pref_sidebar_phone", new PhoneSidebarClickListener(this));
        click("pref_sidebar_camera", new CameraSidebarClickListener(this));
        click("pref_sidebar_clock", new ClockSidebarClickListener(this));
        click("pref_sidebar_calculator", new CalculatorSidebarClickListener(this));
        click("pref_sidebar_flashlight", new FlashlightSidebarClickListener(this));
        click("pref_sidebar_overlay", new SidebarOverlayClickListener(this));
        find("pref_sidebar_service").setOnPreferenceChangeListener(new SidebarServiceToggleListener(this));

        // Changing the UI size mode goes through DensityChangeListener; resetSetting later sets
        // this row back to "1".
        find("pref_theme_ui_size_mode").setOnPreferenceChangeListener(new DensityChangeListener(this));
        iconScalePreference = find("pref_icon_scale");
        textSizePreference = find("pref_text_size");
        optionPreference = (CheckBoxPreference) find("pref_desktop_hide_icon_label");
        click("pref_desktop_hide_icon_label", new OptionClickListener(this));
        click("pref_desktop_hide_shadow", new Preference.OnPreferenceClickListener() {
            public boolean onPreferenceClick(Preference preference) {
                logPreferenceClick(preference);
                // the icons are drawn again with or without their shadow, as for an applied theme
                if (Launcher.instance != null) {
                    Launcher.instance.applyThemeIcons();
                }
                // Returning false leaves the click unconsumed, so the preference's default click
                // handling still runs.
                return false;
            }
        });
        resetTogglePreference = (CheckBoxPreference) find("pref_reset_sizes");
        click("pref_reset_sizes", new ResetToggleClickListener(this));
        // showSizes reads iconScalePreference, textSizePreference and optionPreference, so it must
        // run after all three are assigned above.
        showSizes();
        themeIconPref = (DesktopIconPreference) find("pref_theme_current");
        // Needs themeIconPref assigned on the line before.
        new IconRefreshCallback(this).refresh();
        click("pref_theme_choose", new ThemeClickListener(this));
        click("pref_theme_store", new StoreOpenClickListener(this));
        click("pref_theme_scan_font", new ProgressDialogClickListener(this));
        progressCallback = new FontChoice(this);

        find("pref_set_notification").setOnPreferenceChangeListener(new NotificationToggleListener(this));
        notificationAccessibilityPreference = (SwitchCompatPreference) find("pref_notification_access");
        // Both notification-access fields refer to this one switch; onResume sets its checked
        // state.
        notificationAccessPreference = notificationAccessibilityPreference;
        click("pref_notification_access", new NotificationAccessToggleListener(this));
        // The static counter rows must be set before onResume, whose showStoredChecks sets their
        // checked state.
        missedCallPref = (CheckBoxPreference) find("pref_more_missed_call_count");
        smsPref = (CheckBoxPreference) find("pref_more_unread_sms_count");
        gmailPref = (CheckBoxPreference) find("pref_more_unread_gmail_count");
        click("pref_more_missed_call_count", new MissedCallNotifyClickListener(this));
        click("pref_more_unread_sms_count", new SmsNotifyClickListener(this));
        click("pref_more_unread_gmail_count", new GmailNotifyClickListener(this));
        notifyPref = (CheckBoxPreference) find("pref_desktop_show_notification");
        notifyPref.setOnPreferenceChangeListener(new NotifyPrefChangeListener(this));

        backupPreference = find("pref_backup");
        importPreference = find("pref_import");
        click("pref_backup", new BackupClickListener(this));
        click("pref_import", new ImportClickListener(this));
        click("pref_export", new ExportClickListener(this));
        click("pref_restore", new RestoreClickListener(this));
        click("pref_clear_cache", new ClearCacheClickListener(this));
        click("pref_cleanup", new CleanupClickListener(this));
        click("pref_refresh", new RefreshClickListener(this));
        click("pref_reset", new ResetClickListener(this));
        click("pref_reset_data", new ResetDataClickListener(this));
        click("pref_reset_settings", new ResetSettingsClickListener(this));
        click("pref_restore_defaults", new RestoreDefaultsClickListener(this));
        click("pref_kill", new KillProcessClickListener(this));
        click("pref_exit", new ExitLauncherClickListener(this));

        click("pref_feedback", new FeedbackClickListener(this));
        click("pref_help", new HelpClickListener(this));
        click("pref_show_help", new ShowHelpClickListener(this));
        click("pref_version", new LogPrefClickListener(this));
        // The version row shows the installed version name as its summary.
        find("pref_version").setSummary(AppLaunchUtils.getVersionName(this));
        // With the drawer extra, only the drawer sub-screen is shown. rows still holds the root
        // screen, so every listener set up above stays attached.
        if (getIntent().getBooleanExtra(EXTRA_DRAWER, false)) {
            setPreferenceScreen((PreferenceScreen) find("pref_drawer"));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Stored values can change while this activity is in the background (app pickers, the
        // system's accessibility screen), so the rows are read again on every resume.
        showStoredChecks(this);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The switch shows on only when the stored flag is true and the named accessibility
        // service is enabled. If the flag is true but the user turned the service off in the
        // system settings, the switch shows off.
        notificationAccessibilityPreference.setChecked(prefs.getBoolean("pref_notification_access", false)
                && com.telvavio.launcher.util.PermissionUtil.isServiceEnabled(this,
                "com.telvavio.launcher/com.telvavio.accessibility.NotificationAccessibilityService"));
        // Each sidebar summary becomes the label of its chosen app, or "" when none is stored or
        // the app is gone.
        for (String key : SIDEBAR_KEYS) {
            find(key).setSummary(appLabel(this, PreferenceHelper.getPreferenceString(this, key)));
        }
    }

    /**
     * Searches the full tree in rows, not the shown screen. Every key used in onCreate must exist
     * in launcher_setting.xml; a missing key returns null and the cast or call on it throws.
     */
    private Preference find(String key) {
        return rows.findPreference(key);
    }

    /**
     * Replaces any click listener the row already had; each row gets exactly one.
     */
    private void click(String key, Preference.OnPreferenceClickListener listener) {
        find(key).setOnPreferenceClickListener(listener);
    }

    /** The label of the app of a "package;activity" value; "" when there is none. */
    static String appLabel(Context context, String value) {
        // Null or empty means nothing was chosen, so the summary is blank.
        if (value == null || value.length() == 0) {
            return "";
        }
        // "com.a;com.a.Main" splits into two parts and yields the activity's label; "com.a" alone
        // yields the application's label. An uninstalled package throws NameNotFoundException,
        // which gives "".
        String[] parts = value.split(";");
        try {
            PackageManager pm = context.getPackageManager();
            return String.valueOf(parts.length > 1 ? pm.getActivityInfo(new android.content.ComponentName(parts[0], parts[1]), 0).loadLabel(pm)
                    : pm.getApplicationLabel(pm.getApplicationInfo(parts[0], 0)));
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    // ---- what the rows do

    /** Records a click on a row. */
    static void handlePreferenceClick(Preference preference) {
        // Sends the "setting_click" category with the row's key to Analytics.
        trackEvent("setting_click", preference.getKey());
    }

    /**
     * Same as handlePreferenceClick; both names are called by the row listeners.
     */
    static void logPreferenceClick(Preference preference) {
        handlePreferenceClick(preference);
    }

    /** Records a changed value. */
    static void logPreferenceChange(Preference preference, Object value) {
        // The event is "key=value"; a check box turned on gives, for example,
        // "pref_desktop_lock=true".
        trackEvent("setting_change", preference.getKey() + "=" + value);
    }

    /**
     * Same as logPreferenceChange under another name used by the listeners.
     */
    static void applyPreferenceChange(Preference preference, Object value) {
        logPreferenceChange(preference, value);
    }

    public static void trackEvent(String category, String event) {
        Analytics.logEvent(category, event);
    }

    /** A sub-screen opened: its dialog shows the screen's title. */
    void openScreen(PreferenceScreen screen) {
        // Remembered so later code knows which sub-screen is on top. getDialog is null until the
        // screen has shown its dialog, and then the title is left as it is.
        openedScreen = screen;
        Dialog dialog = screen.getDialog();
        if (dialog != null) {
            dialog.setTitle(screen.getTitle());
        }
    }

    void openPreference(Preference preference) {
        // Only PreferenceScreen rows open a dialog; other rows are ignored.
        if (preference instanceof PreferenceScreen) {
            openScreen((PreferenceScreen) preference);
        }
    }

    static void hideApps(Context context, LauncherSetting settings) {
        // Started from the settings activity, so no NEW_TASK flag is needed.
        settings.startActivity(new Intent(context, HideAppsShowActivity.class));
    }

    /** Deletes the files of the app's caches. */
    static void clearCache(Context context, LauncherSetting settings) {
        // Both the internal and the external cache are emptied; getExternalCacheDir can return
        // null when external storage is unavailable, and deleteContents handles a null folder.
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
        Toast.makeText(settings, R.string.settings_cache_cleared, Toast.LENGTH_SHORT).show();
    }

    private static void deleteContents(File dir) {
        // Depth first: each entry's own children are deleted before the entry itself, so
        // directories are empty when delete is called. listFiles returns null for a plain file,
        // which ends the recursion. The folder passed in is kept; only its contents go.
        File[] files = dir == null ? null : dir.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            deleteContents(files[i]);
            files[i].delete();
        }
    }

    /** The folder of backups ("backup") or exports ("export") on the external storage. */
    static File dataFolder(String name) {
        // For example dataFolder("backup") is the "TelvavioLauncher/backup" folder at the root of
        // the external storage.
        return new File(Environment.getExternalStorageDirectory(), "TelvavioLauncher/" + name);
    }

    /** The backup row saves the launcher's data; the import row reads back the export. */
    static void transferData(Context context, LauncherSetting settings, Preference preference) {
        // Decided by identity with the import row: import reads the "export" folder, and any other
        // caller (the backup row) writes "backup". Export and restore use the other two pairs, so
        // backup pairs with restore and export pairs with import.
        if (preference == settings.importPreference) {
            readData(settings, dataFolder("export"));
        } else {
            writeData(settings, dataFolder("backup"));
        }
    }

    static void exportData(Context context, LauncherSetting settings) {
        writeData(settings, dataFolder("export"));
    }

    static void restoreData(Context context, LauncherSetting settings) {
        readData(settings, dataFolder("backup"));
    }

    /**
     * Writes the desktop items (launcher.db, table favorites) and both settings files
     * (settings.bak) into the folder.
     */
    static void writeData(Context context, File folder) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            // The folder is created if needed; mkdirs returns false when it already exists, and
            // that is fine.
            folder.mkdirs();
            File dbFile = new File(folder, "launcher.db");
            // An old backup is removed first so that CREATE TABLE does not fail on an existing
            // table and no stale rows stay behind.
            dbFile.delete();
            cursor = context.getContentResolver().query(LauncherUris.containerUri, null, null, null, null);
            db = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
            StringBuilder columns = new StringBuilder();
            // Column names are copied without types, for example "_id,title,intent" gives "CREATE
            // TABLE favorites (_id,title,intent)"; SQLite accepts untyped columns.
            for (String column : cursor.getColumnNames()) {
                columns.append(columns.length() == 0 ? "" : ",").append(column);
            }
            db.execSQL("CREATE TABLE favorites (" + columns + ")");
            while (cursor.moveToNext()) {
                ContentValues values = new ContentValues();
                // Every provider row is inserted into the file unchanged, _id included, so
                // readData can put back the same ids.
                DatabaseUtils.cursorRowToContentValues(cursor, values);
                db.insert("favorites", null, values);
            }
            // Both preference files go in one map under the keys "default" and
            // "trebuchet_preferences", which readData looks up. Each is copied into a HashMap so
            // the whole map can be written with ObjectOutputStream.
            HashMap<String, HashMap<String, Object>> settings = new HashMap<String, HashMap<String, Object>>();
            settings.put("default", new HashMap<String, Object>(PreferenceManager.getDefaultSharedPreferences(context).getAll()));
            settings.put("trebuchet_preferences", new HashMap<String, Object>(
                    context.getSharedPreferences("trebuchet_preferences", MODE_PRIVATE).getAll()));
            ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(folder, "settings.bak")));
            out.writeObject(settings);
            out.close();
            Toast.makeText(context, context.getString(R.string.settings_saved, folder.getPath()), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(context, context.getString(R.string.settings_failed, e.getMessage()), Toast.LENGTH_SHORT).show();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
    }

    /** Puts back what writeData saved in the folder, and the desktop is loaded again. */
    @SuppressWarnings("unchecked")
    static void readData(Context context, File folder) {
        File dbFile = new File(folder, "launcher.db");
        File settingsFile = new File(folder, "settings.bak");
        // Both files are required; if either is missing, nothing is changed and the folder path is
        // shown.
        if (!dbFile.exists() || !settingsFile.exists()) {
            Toast.makeText(context, context.getString(R.string.settings_no_backup, folder.getPath()), Toast.LENGTH_SHORT).show();
            return;
        }
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            // The settings file and all database rows are read before anything is changed, so a
            // file that cannot be read fails here, before the provider is emptied.
            ObjectInputStream in = new ObjectInputStream(new FileInputStream(settingsFile));
            Map<String, Map<String, Object>> settings = (Map<String, Map<String, Object>>) in.readObject();
            in.close();
            db = SQLiteDatabase.openDatabase(dbFile.getPath(), null, SQLiteDatabase.OPEN_READONLY);
            cursor = db.query("favorites", null, null, null, null, null, null);
            ArrayList<ContentValues> rows = new ArrayList<ContentValues>();
            // Tracks the highest _id, for example 12 for rows with ids 3, 7 and 12. The provider
            // is then told 12, so items added later get larger ids than the restored ones.
            long maxId = 0;
            while (cursor.moveToNext()) {
                ContentValues values = new ContentValues();
                DatabaseUtils.cursorRowToContentValues(cursor, values);
                rows.add(values);
                maxId = Math.max(maxId, values.getAsLong("_id"));
            }
            // putAll clears each preference file before writing, so keys absent from the backup
            // are gone afterwards.
            putAll(PreferenceManager.getDefaultSharedPreferences(context), settings.get("default"));
            putAll(context.getSharedPreferences("trebuchet_preferences", MODE_PRIVATE), settings.get("trebuchet_preferences"));
            // Delete then bulk insert: the restored rows replace every existing desktop item
            // rather than being merged.
            context.getContentResolver().delete(LauncherUris.containerUri, null, null);
            context.getContentResolver().bulkInsert(LauncherUris.containerUri, rows.toArray(new ContentValues[rows.size()]));
            if (DeviceConfig.getLauncherProvider() != null) {
                DeviceConfig.getLauncherProvider().setMaxItemId(maxId);
            }
            // Reloads the desktop so it shows the restored items without a restart.
            refreshDesktop(context);
            Toast.makeText(context, R.string.settings_restored, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(context, context.getString(R.string.settings_failed, e.getMessage()), Toast.LENGTH_SHORT).show();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static void putAll(SharedPreferences prefs, Map<String, Object> values) {
        // Starts from a cleared editor, so the file ends up holding exactly the saved keys.
        SharedPreferences.Editor editor = prefs.edit().clear();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            Object value = entry.getValue();
            // Each value is written with its matching typed put. A Set is stored as a string set.
            // Any other non-null value, such as a String, is stored through toString, and null
            // values are skipped.
            if (value instanceof Boolean) {
                editor.putBoolean(entry.getKey(), (Boolean) value);
            } else if (value instanceof Integer) {
                editor.putInt(entry.getKey(), (Integer) value);
            } else if (value instanceof Long) {
                editor.putLong(entry.getKey(), (Long) value);
            } else if (value instanceof Float) {
                editor.putFloat(entry.getKey(), (Float) value);
            } else if (value instanceof Set) {
                editor.putStringSet(entry.getKey(), (Set<String>) value);
            } else if (value != null) {
                editor.putString(entry.getKey(), value.toString());
            }
        }
        // commit writes synchronously, so the values are on disk before readData reloads the
        // desktop.
        editor.commit();
    }

    /** The desktop in use loads its items again. */
    static void refreshDesktop(Context context) {
        Launcher launcher = Launcher.instance;
        // Does nothing when no launcher activity exists, when it is destroyed, or when it has no
        // model yet; the next normal load picks the data up then.
        if (launcher != null && !launcher.isDestroyed() && launcher.model != null) {
            launcher.model.startLoader();
        }
    }

    /** Asks first, then the desktop goes back to its first layout. */
    void reset() {
        // Cancel dismisses the dialog and leaves everything as it is; only OK calls resetData.
        new AlertDialog.Builder(this).setTitle(R.string.settings_reset).setMessage(R.string.settings_reset_confirm)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        resetData(LauncherSetting.this, LauncherSetting.this);
                    }
                }).show();
    }

    /** Empties the desktop; the next load puts in the default layout. */
    static void resetData(Context context, LauncherSetting settings) {
        // Every desktop item is deleted through the provider.
        context.getContentResolver().delete(LauncherUris.containerUri, null, null);
        // Observers registered on appWidgetResetUri are notified.
        context.getContentResolver().notifyChange(LauncherProvider.appWidgetResetUri, null);
        // The flag is written in the "com.telvavio.launcher.prefs" file and committed before the
        // reload starts.
        context.getSharedPreferences("com.telvavio.launcher.prefs", MODE_PRIVATE).edit().putBoolean("EMPTY_DATABASE_CREATED", true).commit();
        refreshDesktop(context);
    }

    /** Every setting of these screens and of the icon & label screen back to its default. */
    static void resetAllSettings(LauncherSetting settings) {
        // Clears the "trebuchet_preferences" file, which restoreDefaults does not touch.
        settings.getSharedPreferences("trebuchet_preferences", MODE_PRIVATE).edit().clear().commit();
        restoreDefaults(settings);
    }

    /** The rows of the settings screens take their default values again. */
    static void restoreDefaults(Context context) {
        // Only keys of rows in the screen now shown are removed; with the drawer extra that is
        // only the drawer screen. A context that is not this activity removes nothing.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        if (context instanceof LauncherSetting) {
            removeKeys(((LauncherSetting) context).getPreferenceScreen(), editor);
        }
        editor.commit();
        // With readAgain true, the XML defaults are written for every key now missing, so the
        // removed keys get their defaults back.
        PreferenceManager.setDefaultValues(context, R.xml.launcher_setting, true);
        if (context instanceof LauncherSetting) {
            ((LauncherSetting) context).recreate();
        }
    }

    /**
     * Walks the tree recursively. Groups are searched rather than removed, so the keys of
     * sub-screens themselves are never removed, only those of their rows. Rows without a key are
     * skipped.
     */
    private static void removeKeys(PreferenceGroup group, SharedPreferences.Editor editor) {
        for (int i = 0; i < group.getPreferenceCount(); i++) {
            Preference preference = group.getPreference(i);
            if (preference instanceof PreferenceGroup) {
                removeKeys((PreferenceGroup) preference, editor);
            } else if (preference.getKey() != null) {
                editor.remove(preference.getKey());
            }
        }
    }

    /** Whether this launcher is the home app the system starts. */
    static boolean isDefaultHome(LauncherSetting settings) {
        // Resolves the HOME intent as the system would. When no default home is set, the result is
        // the system's chooser, whose package differs, so the answer is false.
        ResolveInfo home = settings.getPackageManager().resolveActivity(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), PackageManager.MATCH_DEFAULT_ONLY);
        return home != null && home.activityInfo != null && settings.getPackageName().equals(home.activityInfo.packageName);
    }

    /** Stops being the default home app: the system asks for the home app next time. */
    static void exitLauncher(LauncherSetting settings) {
        // Only this package's own default-activity choices are cleared. Starting HOME afterwards
        // makes the system ask which home app to use; NEW_TASK is added to the HOME intent.
        settings.getPackageManager().clearPackagePreferredActivities(settings.getPackageName());
        settings.startActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** The unread-counter rows show what is stored (a choice made elsewhere switches them on). */
    static void showStoredChecks(LauncherSetting settings) {
        // Uses the static rows and the gesture fields that onCreate set; onResume calls this.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(settings);
        missedCallPref.setChecked(prefs.getBoolean("pref_more_missed_call_count", false));
        smsPref.setChecked(prefs.getBoolean("pref_more_unread_sms_count", false));
        gmailPref.setChecked(prefs.getBoolean("pref_more_unread_gmail_count", false));
        settings.leftGesturePref.setChecked(prefs.getBoolean("pref_gesture_left", false));
        settings.rightGesturePref.setChecked(prefs.getBoolean("pref_gesture_right", false));
    }

    /** The desktop is built again to show the change. */
    static void recreateDesktop(LauncherSetting settings) {
        Launcher launcher = Launcher.instance;
        // Skipped when there is no live launcher activity.
        if (launcher != null && !launcher.isDestroyed()) {
            launcher.recreate();
        }
    }

    /** Chooses the app a gesture opens (request 1001 left, 1002 right). */
    static void chooseGestureApp(LauncherSetting settings, int requestCode) {
        // Any request code other than REQUEST_LEFT_GESTURE counts as right: 1002 gives
        // "pref_gesture_right_app". The current value is passed to the picker along with the key
        // it stores under.
        String key = requestCode == REQUEST_LEFT_GESTURE ? "pref_gesture_left_app" : "pref_gesture_right_app";
        ChoseNotificationAppActivity.start(settings, PreferenceHelper.getPreferenceString(settings, key), key, requestCode);
    }

    /** Both gestures are off: their apps are forgotten. */
    void updateGestureSetting(LauncherSetting settings) {
        // Removes both app keys at once, whichever gesture was switched off.
        PreferenceManager.getDefaultSharedPreferences(settings).edit().remove("pref_gesture_left_app")
                .remove("pref_gesture_right_app").commit();
    }

    /** Chooses the app of a sidebar shortcut. */
    void setSidebarItem(String value, String key) {
        // The current value and the key are passed to the picker, which stores the choice under
        // that key.
        ChoseNotificationAppActivity.start(this, value, key, REQUEST_SIDEBAR_ITEM);
    }

    /** Notification badges need the accessibility service: its settings, with a hint. */
    void requestAccessibilityPermission(LauncherSetting settings) {
        // The hint names the app so the user can find it in the system's accessibility list.
        // Devices without that settings screen get a "not found" toast instead.
        Toast.makeText(settings, getString(R.string.permission_accessibility_hint, getString(R.string.app_name)),
                Toast.LENGTH_LONG).show();
        try {
            settings.startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
        } catch (android.content.ActivityNotFoundException e) {
            Toast.makeText(settings, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
        }
    }

    /** Hidden labels: their size can't be set. */
    void disableOption() {
        // showSizes sets the same enabled state from the hide-label check box.
        textSizePreference.setEnabled(false);
    }

    /** The reset-sizes row: icon and label sizes back to 100%. */
    void resetSetting(LauncherSetting settings, Preference preference) {
        // 1f means 100%. setValue on a ListPreference stores the value without calling its change
        // listener, and showSizes then shows "100%" for both rows.
        PreferenceHelper.setGlobalIconScale(settings, 1f);
        PreferenceHelper.setThemeAllTextSize(settings, 1f);
        ((ListPreference) find("pref_theme_ui_size_mode")).setValue("1");
        showSizes();
    }

    private void showSizes() {
        // A scale of 0.85 shows as "85%". The text size comes from the other PreferenceHelper,
        // under the key "ui_desktop_text_size". The text-size row is enabled only while the
        // hide-label box is unchecked.
        iconScalePreference.setSummary(Math.round(PreferenceHelper.getGlobalIconScale(this) * 100) + "%");
        textSizePreference.setSummary(Math.round(com.midelor.settings.PreferenceHelper.getFloat(this, "ui_desktop_text_size") * 100) + "%");
        textSizePreference.setEnabled(!optionPreference.isChecked());
    }

    /** A short help in a dialog, closed by its button. */
    void showHelp() {
        // The layout is built in code: a vertical list with the tips text and an OK button that
        // dismisses this same dialog.
        Dialog dialog = new Dialog(this);
        dialog.setTitle(R.string.settings_show_help);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(this);
        text.setText(R.string.settings_tips);
        layout.addView(text);
        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new DismissDialogClickListener(this, dialog));
        layout.addView(ok);
        dialog.setContentView(layout);
        dialog.show();
    }

    /** A picked folder image no longer applies once another background is chosen. */
    static void prepareImagePicker(LauncherSetting settings) {
        // Removing the file makes the picked image stop applying; delete on a file that does not
        // exist just returns false.
        new File(settings.getFilesDir(), FOLDER_IMAGE).delete();
    }

    static void createUnlockPattern(Context context, LauncherSetting settings) {
        // Starts the pattern creation screen; its result arrives in onActivityResult as
        // REQUEST_CREATE_PATTERN.
        UnlockPatternActivity.startCreate(settings, REQUEST_CREATE_PATTERN);
    }

    /** The themes on this device (the store's list, less the downloaded ones) to choose from. */
    static void selectTheme(Context context, LauncherSetting settings) {
        // ThemeInstalledView serves here only as the source of the theme list, with the current
        // theme package set before refresh. Themes marked remote are left out.
        ThemeInstalledView installed = new ThemeInstalledView(settings);
        installed.setCurrentPackage(ThemePrefs.getThemePackage(settings));
        installed.refresh();
        ThemeChoice choice = new ThemeChoice(settings);
        for (Object theme : installed.getThemes()) {
            if (!((ThemeInfo) theme).remote) {
                choice.themes.add((ThemeInfo) theme);
            }
        }
        // names[i] and choice.themes.get(i) share the same index, which is how ThemeChoice maps
        // the clicked position back to a theme.
        String[] names = new String[choice.themes.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = choice.themes.get(i).name;
        }
        // The list items and the "more" button use the same listener; ThemeChoice tells them apart
        // by the button constant.
        new AlertDialog.Builder(settings).setTitle(R.string.settings_theme_choose).setItems(names, choice)
                .setNeutralButton(R.string.settings_theme_more, choice).show();
    }

    /** Opens a package's page in the app store. */
    static void openPackage(Context context, String packageName) {
        AppLaunchUtils.openMarket(context, packageName);
    }

    /** Applies a theme package as the store does: the launcher is told, the theme prefs written, its icons loaded. */
    static void loadThemePackage(String packageName) {
        Context context = LauncherApplication.getAppContext();
        // A bare package name makes appLabel return the application's label, or "" when that
        // package is not installed.
        String name = appLabel(context, packageName);
        // The launcher is told by broadcast first; then the theme prefs are set, with an empty
        // path and the package and name, before the icons are loaded from FileUtil's theme path.
        context.sendBroadcast(new Intent("com.telvavio.launcher.ACTION_APPLY_THEME")
                .putExtra("EXTRA_THEME_PKG", packageName).putExtra("EXTRA_THEME_NAME", name));
        ThemePrefs.setThemePath(context, "");
        ThemePrefs.setThemePackage(context, packageName);
        ThemePrefs.setThemeName(context, name);
        ThemeManager.loadTheme(FileUtil.getThemePath());
    }

    /** The battery saver is the launcher's hibernate screen. */
    public static void openBatterySaver(Context context) {
        try {
            // NEW_TASK is added because the caller's context may not be an activity.
            context.startActivity(new Intent(context, HibernateActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (android.content.ActivityNotFoundException e) {
            Toast.makeText(context, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so a gesture row is only checked once an app
        // was actually picked.
        if (resultCode != RESULT_OK) {
            return;
        }
        // The folder image needs a content URI in the result; without one nothing is copied.
        if (requestCode == REQUEST_FOLDER_IMAGE && data != null && data.getData() != null) {
            copyImage(data.getData());
        } else if (requestCode == REQUEST_CHECK_PATTERN) {
            createUnlockPattern(this, this);
        } else if (requestCode == REQUEST_CREATE_PATTERN) {
            Toast.makeText(this, R.string.pattern_saved, Toast.LENGTH_SHORT).show();
        } else if (requestCode == REQUEST_LEFT_GESTURE || requestCode == REQUEST_RIGHT_GESTURE) {
            // Only the gesture row for this request is checked; the picker has already stored the
            // app.
            CheckBoxPreference row = requestCode == REQUEST_LEFT_GESTURE ? leftGesturePref : rightGesturePref;
            row.setChecked(true);
        }
    }

    /** The picked image is kept in the app's files as the folder background. */
    private void copyImage(Uri uri) {
        try {
            // Any earlier folder image is overwritten. Bytes are copied in 8192-byte blocks until
            // read returns -1 at the end of the stream.
            InputStream in = getContentResolver().openInputStream(uri);
            OutputStream out = new FileOutputStream(new File(getFilesDir(), FOLDER_IMAGE));
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            out.close();
        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.settings_failed, e.getMessage()), Toast.LENGTH_SHORT).show();
        }
    }

    /** A theme chosen (with its icon) goes to the theme row's handler as message 0; "more themes" as message 1. */
    static final class ThemeChoice implements DialogInterface.OnClickListener {
        /**
         * ThemeChoice holds the activity, the handler and the themes list that selectTheme fills;
         * the list order must match the dialog's names.
         */
        final LauncherSetting settings;
        final SettingsThemeHandler handler;
        final List<ThemeInfo> themes = new ArrayList<ThemeInfo>();

        ThemeChoice(LauncherSetting settings) {
            this.settings = settings;
            handler = new SettingsThemeHandler(settings);
        }

        /**
         * The neutral button sends message 1 and returns. Any other value of which is an index
         * into themes.
         */
        public void onClick(DialogInterface dialog, int which) {
            if (which == DialogInterface.BUTTON_NEUTRAL) {
                handler.sendEmptyMessage(1);
                return;
            }
            ThemeInfo theme = themes.get(which);
            try {
                // The icon is set just before sending, using the app icon of the theme package, or
                // ic_settings when that package is not installed.
                theme.icon = settings.getPackageManager().getApplicationIcon(theme.packageName);
            } catch (PackageManager.NameNotFoundException e) {
                theme.icon = settings.getDrawable(R.drawable.ic_settings);
            }
            // Message 0 carries the chosen ThemeInfo as its obj.
            handler.obtainMessage(0, theme).sendToTarget();
        }
    }

    /** After the font scan: the fonts found, one to choose for the labels. */
    static final class FontChoice implements ProgressCallback, DialogInterface.OnClickListener {
        final LauncherSetting settings;
        /**
         * Set by onProgressDone and then read by onClick with the index of the clicked name, so
         * the list must not change in between.
         */
        ArrayList<File> fonts;

        FontChoice(LauncherSetting settings) {
            this.settings = settings;
        }

        public void onProgressDone() {
            // Takes the scanner's list as it stands when the scan ends; each dialog row shows only
            // the file name.
            fonts = FontScanner.getInstance().getFonts();
            String[] names = new String[fonts.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = fonts.get(i).getName();
            }
            new AlertDialog.Builder(settings).setTitle(R.string.settings_font_choose).setItems(names, this).show();
        }

        public void onClick(DialogInterface dialog, int which) {
            // Stored as "name;NORMAL;file;path;null;", for example
            // "Roboto.ttf;NORMAL;file;/sdcard/fonts/Roboto.ttf;null;" for a font at
            // /sdcard/fonts/Roboto.ttf.
            PreferenceManager.getDefaultSharedPreferences(settings).edit().putString("pref_theme_select_font",
                    fonts.get(which).getName() + ";NORMAL;file;" + fonts.get(which).getPath() + ";null;").commit();
        }
    }
}
