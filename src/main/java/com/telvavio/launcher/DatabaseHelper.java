/*
 * Opens or creates the SQLite file holding the favorites table, and tracks the highest item id and
 * screen id so new rows get the next id. The constructor opens the database at once, which runs
 * onCreate or onUpgrade first, and then reads the maxima. loadWorkspace inserts default items from
 * an XML resource, using and advancing maxItemId. resetDesktopState clears the flag onCreate set
 * and reads the screen maximum again. Flags in a private preferences file record that the table
 * was newly created or rebuilt.
 */
package com.telvavio.launcher;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.midelor.AppInfo;
import com.midelor.LauncherItem;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * The launcher database: table favorites holds the items of the desktop, the dock and the folders.
 */
final class DatabaseHelper extends SQLiteOpenHelper {
    private static final String PREFS = "com.telvavio.launcher.prefs";
    private final Context context;
    /**
     * -1 means not yet known; onCreate sets it to 0.
     */
    private long maxItemId = -1;
    private long maxScreenId = -1;

    DatabaseHelper(Context context) {
        super(context, "launcher.db", null, 1);
        this.context = context;
        SQLiteDatabase db = getWritableDatabase();
        // If onCreate ran inside getWritableDatabase, maxItemId is already 0 and the query is
        // skipped; the screen maximum is always read.
        if (maxItemId == -1) {
            maxItemId = queryMax(db, "_id");
        }
        maxScreenId = queryMax(db, "screen");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // A new table starts the counters at 0, so the first id handed out is 1.
        maxItemId = 0;
        maxScreenId = 0;
        db.execSQL("CREATE TABLE favorites (_id INTEGER PRIMARY KEY, title TEXT, intent TEXT,"
                + " container INTEGER, screen INTEGER, cellX INTEGER, cellY INTEGER, spanX INTEGER,"
                + " spanY INTEGER, itemType INTEGER, appWidgetId INTEGER NOT NULL DEFAULT -1,"
                + " iconType INTEGER, iconPackage TEXT, iconResource TEXT, icon BLOB,"
                + " modified INTEGER NOT NULL DEFAULT 0)");
        // commit writes the flag synchronously, so it is stored before the constructor returns.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putBoolean("EMPTY_DATABASE_CREATED", true).commit();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any upgrade discards the stored rows and rebuilds an empty table, which also sets the
        // empty-database flag.
        db.execSQL("DROP TABLE IF EXISTS favorites");
        onCreate(db);
        LauncherProvider.setDatabaseUpgraded();
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putBoolean("UPGRADED_FROM_OLD_DATABASE", true).commit();
    }

    private static long queryMax(SQLiteDatabase db, String column) {
        Cursor c = db.rawQuery("SELECT MAX(" + column + ") FROM favorites", null);
        try {
            // MAX over an empty table returns one NULL row, which is read as 0.
            return c.moveToNext() && !c.isNull(0) ? c.getLong(0) : 0;
        } finally {
            c.close();
        }
    }

    long getMaxItemId() {
        return maxItemId;
    }

    void setMaxItemId(long id) {
        maxItemId = id;
    }

    long getMaxScreenId() {
        return maxScreenId;
    }

    void setMaxScreenId(long id) {
        maxScreenId = id;
    }

    long getMaxWidgetId() {
        // Queried each call, never cached.
        return queryMax(getReadableDatabase(), "appWidgetId");
    }

    /**
     * Adds the items of a default workspace XML: favorite elements (packageName, className, screen,
     * x, y and an optional container), shortcut elements (title, uri, and the same places) and
     * folder elements (title, screen, x, y) holding favorites. Apps that aren't installed are left
     * out, and so is a folder left empty. Returns the rows added.
     */
    static int loadWorkspace(DatabaseHelper helper, SQLiteDatabase db, int xmlRes) {
        XmlResourceParser parser = helper.context.getResources().getXml(xmlRes);
        int added = 0;
        // folderId -1 means not inside a folder; folderRows counts the favorites added to the
        // current folder and gives each one its cellX.
        long folderId = -1;
        int folderRows = 0;
        try {
            for (int type = parser.next(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                // Handled before the START_TAG filter below, which would otherwise skip end tags;
                // an empty folder's row is deleted and the count lowered again.
                if (type == XmlPullParser.END_TAG && "folder".equals(parser.getName())) {
                    if (folderRows == 0) {
                        LauncherProvider.deleteItem(db, folderId);
                        added--;
                    }
                    folderId = -1;
                }
                if (type != XmlPullParser.START_TAG) {
                    continue;
                }
                ContentValues values = new ContentValues();
                // Inside a folder the folder's row id is the container, and the element's own
                // container attribute is ignored.
                long container = folderId != -1 ? folderId
                        : parser.getAttributeIntValue(null, "container", (int) LauncherItem.CONTAINER_DESKTOP);
                values.put("container", container);
                values.put("screen", parser.getAttributeIntValue(null, "screen", 0));
                // Inside a folder, items go in a single row: the third favorite added gets cellX 2
                // and cellY 0.
                values.put("cellX", folderId != -1 ? folderRows : parser.getAttributeIntValue(null, "x", 0));
                values.put("cellY", folderId != -1 ? 0 : parser.getAttributeIntValue(null, "y", 0));
                values.put("spanX", 1);
                values.put("spanY", 1);
                if ("favorite".equals(parser.getName())) {
                    ComponentName cn = new ComponentName(parser.getAttributeValue(null, "packageName"),
                            parser.getAttributeValue(null, "className"));
                    PackageManager pm = helper.context.getPackageManager();
                    ActivityInfo info;
                    try {
                        info = pm.getActivityInfo(cn, 0);
                    } catch (PackageManager.NameNotFoundException e) {
                        // An uninstalled activity skips the element, so it neither adds a row nor
                        // counts toward folderRows.
                        continue;
                    }
                    values.put("title", info.loadLabel(pm).toString());
                    values.put("intent", AppInfo.makeLaunchIntent(cn).toUri(0));
                    values.put("itemType", LauncherItem.ITEM_TYPE_APPLICATION);
                    values.put("iconType", 0);
                    if (folderId != -1) {
                        folderRows++;
                    }
                } else if ("shortcut".equals(parser.getName())) {
                    values.put("title", helper.context.getString(parser.getAttributeResourceValue(null, "title", 0)));
                    values.put("intent", parser.getAttributeValue(null, "uri"));
                    values.put("itemType", LauncherItem.ITEM_TYPE_SHORTCUT);
                    values.put("iconType", 0);
                } else if ("folder".equals(parser.getName())) {
                    int titleRes = parser.getAttributeResourceValue(null, "title", 0);
                    values.put("title", titleRes != 0 ? helper.context.getString(titleRes)
                            : parser.getAttributeValue(null, "title"));
                    values.put("itemType", LauncherItem.ITEM_TYPE_FOLDER);
                } else {
                    continue;
                }
                // The id is max + 1, and maxItemId advances only after a successful insert, so a
                // failed insert leaves the id free for the next element.
                long id = helper.maxItemId + 1;
                values.put("_id", id);
                if (LauncherProvider.insertItem(db, "favorites", values) < 0) {
                    continue;
                }
                helper.maxItemId = id;
                added++;
                if ("folder".equals(parser.getName())) {
                    // Set after the insert, so the favorites that follow point at the folder's
                    // real row.
                    folderId = id;
                    folderRows = 0;
                }
            }
        } catch (XmlPullParserException | IOException e) {
            // Parse and read errors are rethrown unchecked, naming the resource.
            throw new IllegalStateException("Bad default workspace " + xmlRes, e);
        } finally {
            parser.close();
        }
        return added;
    }

    /** After the defaults are in: they are not loaded again, and the page count is read anew. */
    static void resetDesktopState(DatabaseHelper helper) {
        helper.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .remove("EMPTY_DATABASE_CREATED").commit();
        // The page count is taken from the rows now stored.
        helper.maxScreenId = queryMax(helper.getReadableDatabase(), "screen");
    }
}
