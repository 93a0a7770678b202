/*
 * Content provider that runs queries, inserts, bulk inserts, updates and deletes on the database
 * from DatabaseHelper. Each request URI is first turned by UriQuery into a table and selection.
 * Every write stamps a modified time and, on success, notifies observers unless the URI carries a
 * notify value other than true. An upgrade flag combines a static field set by setDatabaseUpgraded
 * with a stored preference. initializeDefaults loads the default workspace and dock layouts and
 * writes default desktop and drawer preferences when the empty-database preference is set.
 */
package com.telvavio.launcher;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class LauncherProvider extends ContentProvider {
    private DatabaseHelper databaseHelper;

    /**
     * Static, so it is shared by every instance and stays set until consumeUpgradedFlag reads and
     * resets it.
     */
    static boolean databaseUpgraded = false;
    static final Uri appWidgetResetUri = Uri.parse("content://com.telvavio.launcher.settings/appWidgetReset");

    static void setDatabaseUpgraded() {
        databaseUpgraded = true;
    }

    @Override public boolean onCreate() {
        Context context = getContext();
        databaseHelper = new DatabaseHelper(context);
        DeviceConfig.setLauncherProvider(this);
        return true;
    }

    /**
     * A directory type is returned when UriQuery yields no selection and an item type when it
     * does. For example, a table named t gives vnd.android.cursor.dir/t or
     * vnd.android.cursor.item/t.
     */
    @Override public String getType(Uri uri) { // retun type is MIME
        UriQuery uriQuery = new UriQuery(uri, null, null);
        return TextUtils.isEmpty(uriQuery.selection) ?
                "vnd.android.cursor.dir/" + uriQuery.table :
                "vnd.android.cursor.item/" + uriQuery.table;
    }

    @Override public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// A URI whose whole string equals this database file name gets a null cursor and no query
		// runs.
		if (uri.toString().equals("appclassify.db")) {
			return null;
		}
        UriQuery uriQuery = new UriQuery(uri, selection, selectionArgs);
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables(uriQuery.table);

        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        Cursor result = qb.query(db, projection, uriQuery.selection, uriQuery.selectionArgs, null, null, sortOrder);
        // Observers of the requested URI are told when this cursor's data changes, which pairs
        // with the notifyChange calls in the write methods.
        result.setNotificationUri(getContext().getContentResolver(), uri);

        return result;
    }

	/**
	 * Every row must carry an explicit _id, and a missing id throws. The result is
	 * SQLiteDatabase.insert's row id, or -1 when the insert fails.
	 */
	static long insertItem(SQLiteDatabase db, String table, ContentValues values) {
        if (!values.containsKey("_id")) {
            throw new RuntimeException("Error: attempting to add item without specifying an id");
        }

        return db.insert(table, null, values);
    }

    /**
     * Deletes one row by building its item URI and letting UriQuery turn it into the table and
     * selection.
     */
    static void deleteItem(SQLiteDatabase db, long id) {
        Uri uri = LauncherUris.itemUri(id);
        UriQuery uriQuery = new UriQuery(uri, null, null);
        db.delete(uriQuery.table, uriQuery.selection, uriQuery.selectionArgs);
    }

    @Override public Uri insert(Uri uri, ContentValues values) {
        UriQuery uriQuery = new UriQuery(uri);
        SQLiteDatabase db = databaseHelper.getWritableDatabase();

        stampModified(values);

        long rowId = -1;
        Uri result = null;

		rowId = insertItem(db, uriQuery.table, values);

        // A non-positive row id is treated as failure and gives null. Otherwise the request URI
        // with the id appended is returned, for example id 42 gives .../42, and observers of that
        // row URI are notified.
        if (rowId <= 0) {
            result = null;
        } else {
            result = ContentUris.withAppendedId(uri, rowId);
            notifyUriChange(result);
        }
        return result;
    }

    @Override public int bulkInsert(Uri uri, ContentValues[] values) {
        UriQuery uriQuery = new UriQuery(uri);
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        int numAdd = 0;

        // All rows of the batch go into one transaction.
        db.beginTransaction();
        try {
            for (ContentValues cv : values) {
                stampModified(cv);

                // On the first failed row the method returns 0 without marking the transaction
                // successful, so endTransaction rolls back every row inserted so far and no
                // notification is sent. A row missing _id throws instead, with the same rollback.
                if (insertItem(db, uriQuery.table, cv) < 0) {
                    return 0;
                }

                numAdd++;
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        // One notification covers the whole batch, sent only after a successful commit.
        notifyUriChange(uri);
        return numAdd;
    }

    @Override public int delete(Uri uri, String selection, String[] selectionArgs) {
        UriQuery uriQuery = new UriQuery(uri, selection, selectionArgs);

        int count = 0;

        // Any exception, including one from opening the database, is printed and reported as a
        // count of 0, with no notification.
        try {
            SQLiteDatabase db = databaseHelper.getWritableDatabase();
            count = db.delete(uriQuery.table, uriQuery.selection, uriQuery.selectionArgs);

            if (count > 0) notifyUriChange(uri);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return count;
    }

    @Override public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        UriQuery uriQuery = new UriQuery(uri, selection, selectionArgs);

        SQLiteDatabase db = null;
        // The modified stamp is put into the caller's values before the update, so every row the
        // selection matches gets the current time.
        stampModified(values);

        int count = 0;
        try {
            db = databaseHelper.getWritableDatabase();
            count = db.update(uriQuery.table, values, uriQuery.selection, uriQuery.selectionArgs);

            if (count > 0) notifyUriChange(uri);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return count;
    }

    private void notifyUriChange(Uri uri) {
        // Observers are notified when notify is absent or exactly true; any other value, such as
        // notify=false, suppresses the notification.
        String notify = uri.getQueryParameter("notify");
        if (notify == null || "true".equals(notify)) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
    }

    private static void stampModified(ContentValues values) {
        // Overwrites any modified value the caller supplied with the current wall-clock
        // milliseconds.
        values.put("modified", System.currentTimeMillis());
    }

    /**
     * The item, screen and widget id counters are kept by the database helper, and these methods
     * only delegate to it.
     */
    public final long getMaxItemId() {
        return databaseHelper.getMaxItemId();
    }

    public final void setMaxItemId(long id) {
        databaseHelper.setMaxItemId(id);
    }

    public final long getMaxScreenId() {
        return databaseHelper.getMaxScreenId();
    }

    public final void setMaxScreenId(long id) {
        databaseHelper.setMaxScreenId(id);
    }

    public final long getMaxWidgetId() {
        return databaseHelper.getMaxWidgetId();
    }

    /**
     * Returns true if either the static flag or the stored preference is set, but resets only the
     * static flag. A second call therefore still returns true until clearUpgradedFlag removes the
     * preference.
     */
    synchronized public final boolean consumeUpgradedFlag() {
        SharedPreferences sp = getContext().getSharedPreferences("com.telvavio.launcher.prefs", Context.MODE_PRIVATE);
        boolean changed = databaseUpgraded;
        databaseUpgraded = false;
        return sp.getBoolean("UPGRADED_FROM_OLD_DATABASE", false) || changed;
    }

    synchronized public final void clearUpgradedFlag() {
        SharedPreferences sp = getContext().getSharedPreferences("com.telvavio.launcher.prefs", Context.MODE_PRIVATE);
        // The preference is removed and committed only when it is set, so nothing is written
        // otherwise.
        if (sp.getBoolean("UPGRADED_FROM_OLD_DATABASE", false)) {
            SharedPreferences.Editor editor = sp.edit();
            editor.remove("UPGRADED_FROM_OLD_DATABASE");
            editor.commit();
        }
    }

    synchronized public final void initializeDefaults() {
        SharedPreferences sp = getContext().getSharedPreferences("com.telvavio.launcher.prefs", Context.MODE_PRIVATE);

        // Runs only when the stored empty-database flag is set; this method itself never clears
        // that flag.
        if (sp.getBoolean("EMPTY_DATABASE_CREATED", false)) {
            final DisplayMetrics dm = new DisplayMetrics();
            final WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(dm);
            // The pixel count is compared, so orientation does not matter. Screens with at most
            // 480 × 800 = 384000 pixels get the smaller workspace; 720 × 1280 = 921600 pixels
            // loads the regular one.
            if (dm.widthPixels * dm.heightPixels <= 480 * 800) {
                DatabaseHelper.loadWorkspace(databaseHelper, databaseHelper.getWritableDatabase(), R.xml.default_lt_workspace);
            } else {
                DatabaseHelper.loadWorkspace(databaseHelper, databaseHelper.getWritableDatabase(), R.xml.default_workspace);
            }

            // The dock layout is loaded after either workspace layout, and then the desktop state
            // is reset.
            DatabaseHelper.loadWorkspace(databaseHelper, databaseHelper.getWritableDatabase(), R.xml.default_dock_workspace);
            DatabaseHelper.resetDesktopState(databaseHelper);

            final SharedPreferences.Editor editor =
                    PreferenceManager.getDefaultSharedPreferences(getContext()).edit();

            // Default desktop preferences
            editor.putBoolean("pref_desktop_hide_desktop_indicator", false);
            editor.putBoolean("pref_desktop_hide_shadow", true);
            // Several list-style preferences are stored as strings, not numbers, so the code that
            // reads them must read strings.
            editor.putString("pref_theme_ui_size_mode", "1");
            editor.putString("pref_dock_height", "2");
            editor.putString(
                    "pref_desktop_minimum_desktop_number", "1");
            editor.putBoolean("pref_more_missed_call_count", false);
            editor.putString("pref_theme_select_font", "DEFAULT;NORMAL;system;null;null;");
            editor.putString("pref_theme_scroll_speed", "100");
            editor.putBoolean("pref_desktop_hide_notification_bar", false);
            editor.putBoolean("pref_key_persistent", true);
            editor.putBoolean("pref_more_unread_sms_count", false);
            editor.putBoolean("pref_dock_enable_dock", true);
            editor.putString("pref_dock_icons",
                    String.valueOf(getContext().getResources().getInteger(
                            R.integer.dock_icons_value)));
            editor.putString("pref_key_folder_preview_background", "1");
            // Colors are ARGB ints: 0xffffffff is opaque white and 0xffaaaaaa is an opaque grey.
            editor.putInt("pref_folder_icon_label_color", 0xffffffff);
            editor.putBoolean("pref_desktop_enable_side_bar", true);
            editor.putInt("pref_desktop_icon_label_color", 0xffffffff);
            editor.putBoolean("pref_desktop_hide_icon_label",
                    false);
            editor.putString("pref_theme_screen_orientation", "0");
            editor.putString("pref_desktop_horizontal_margin", "1");
            editor.putString("pref_desktop_widget_padding", "0");
            editor.putString("pref_dock_pages", "1");
            editor.putString("pref_desktop_vertical_margin", "1");
            editor.putInt("pref_side_bar_background_color", 0xffaaaaaa);
            editor.putBoolean("pref_more_unread_gmail_count", false);
            editor.putBoolean("pref_more_unread_k9mail_count", false);
            editor.putBoolean("pref_more_unread_samsung_email_count", false);
            editor.putBoolean("pref_desktop_show_notification", false);
            editor.putBoolean("pref_dock_allow_widgets_in_dock", false);
            editor.putInt("pref_folder_background_color", 0xffffffff);
            editor.putBoolean("pref_desktop_transparent_status_bar_clone", false);
            editor.commit();

            // Default drawer preferences
            final SharedPreferences drawerPrefs = getContext().getSharedPreferences(
                    "trebuchet_preferences", Context.MODE_PRIVATE);
            // Drawer defaults go into a separate preference file and are committed apart from the
            // desktop defaults.
            final SharedPreferences.Editor editorDrawer = drawerPrefs.edit();
            editorDrawer.putBoolean("ui_drawer_search", false);
            editorDrawer.putBoolean("ui_drawer_swipe_search", true);
            editorDrawer.putBoolean("ui_drawer_recent", true);
            editorDrawer.putBoolean("ui_scroller", true);
            editorDrawer.putString("ui_floating_menu_style",
                    "lists");
            editorDrawer.putString("ui_drawer_style",
                    "vertical_compact");
            editorDrawer.putBoolean("ui_floating_menu", true);
            editorDrawer.putBoolean("pref_drawer_enable_infinite_scrolling", true);
            editorDrawer.putBoolean("ui_drawer_show_icon_labels", true);
            // Grid sizes are stored as text with a multiplication sign, such as 5 × 4 for portrait
            // and the transposed 4 × 5 for landscape.
            editorDrawer.putString("ui_drawer_portrait_grid",
                    "5 \u00d7 4");
            editorDrawer.putString("ui_drawer_landscape_grid",
                    "4 \u00d7 5");
            editorDrawer.commit();
        }
    }

    /**
     * Joins column=value terms with OR, from the last value to the first. For example, column c
     * with {1, 2, 3} gives c=3 OR c=2 OR c=1, and an empty array gives an empty string. Values are
     * ints, so they are appended without quoting.
     */
    static String buildOrClause(String column, int[] values) {
        StringBuilder builder = new StringBuilder();

        for (int index = values.length - 1; index >= 0; --index) {
            builder.append(column).append("=").append(values[index]);
            if (index > 0) builder.append(" OR ");
        }

        return builder.toString();
    }
}
