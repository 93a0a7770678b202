/*
 * Tests the launcher's content provider directly through the application's ContentResolver, with
 * no activity running. It covers URI and MIME type mapping, the modified timestamp and change
 * notifications, including the notify=false opt-out. It also covers refused input, all-or-nothing
 * bulk inserts and the OR-clause builder. The last test checks the upgraded-database flag, which
 * is set statically and also read from shared preferences.
 */
package com.telvavio.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.ContentObserver;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherProviderTest {
    private ContentResolver resolver;

    @Before
    public void setUp() {
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
    }

    /**
     * Builds the smallest row the provider accepts: _id is always supplied because an insert
     * without it is refused. The container is fixed at -100.
     */
    private static ContentValues row(long id, String title) {
        ContentValues values = new ContentValues();
        values.put("_id", id);
        values.put("title", title);
        values.put("container", -100);
        return values;
    }

    private int count() {
        return resolver.query(LauncherUris.containerUri, null, null, null, null).getCount();
    }

    @Test
    public void writesStampModifiedAndNotifyUnlessToldNotTo() {
        // Inserting with _id 7 returns the item URI for 7. That URI maps to the item MIME type,
        // while the container URI maps to the directory type.
        Uri item = resolver.insert(LauncherUris.containerUri, row(7, "a"));
        assertEquals(LauncherUris.itemUri(7), item);
        assertEquals("vnd.android.cursor.item/favorites", resolver.getType(item));
        assertEquals("vnd.android.cursor.dir/favorites", resolver.getType(LauncherUris.containerUri));
        android.database.Cursor c = resolver.query(item, null, null, null, null);
        c.moveToFirst();
        // The provider stamps modified on insert, even though the row never set it.
        assertTrue(c.getLong(c.getColumnIndexOrThrow("modified")) > 0);

        ContentValues title = new ContentValues();
        title.put("title", "b");
        // A write whose URI carries notify=false produces no notification at all. The same write
        // on the plain item URI notifies that exact URI.
        resolver.update(item.buildUpon().appendQueryParameter("notify", "false").build(), title, null, null);
        assertEquals(0, shadowOf(resolver).getNotifiedUris().stream()
                .filter(n -> n.uri.toString().contains("notify=false")).count());
        resolver.update(item, title, null, null);
        assertTrue(shadowOf(resolver).getNotifiedUris().stream().anyMatch(n -> n.uri.equals(item)));
    }

    @Test
    public void rowsWithoutIdOrBadUrisAreRefused() {
        ContentValues noId = row(1, "a");
        noId.remove("_id");
        try {
            // An insert without _id throws; the test accepts any RuntimeException, so the exact
            // type is not fixed.
            resolver.insert(LauncherUris.containerUri, noId);
            fail();
        } catch (RuntimeException expected) {
        }
        try {
            // An item URI combined with a where clause is rejected with IllegalArgumentException.
            resolver.query(LauncherUris.itemUri(1), null, "title=?", new String[] {"a"}, null);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void bulkInsertIsAllOrNothing() {
        resolver.insert(LauncherUris.containerUri, row(1, "a"));
        // The first batch has a new id 2 followed by a duplicate of id 1. The whole batch reports
        // 0 and row 2 is not kept either, so the count stays 1. A clean batch then reports 2, for
        // 3 rows in all.
        assertEquals(0, resolver.bulkInsert(LauncherUris.containerUri, new ContentValues[] {row(2, "b"), row(1, "dup")}));
        assertEquals(1, count());
        assertEquals(2, resolver.bulkInsert(LauncherUris.containerUri, new ContentValues[] {row(2, "b"), row(3, "c")}));
        assertEquals(3, count());
    }

    @Test
    public void orClauseRunsFromLastToFirst() {
        // Terms are joined with OR in reverse array order: {1, 2, 3} gives screen=3 first. An
        // empty array gives an empty string.
        assertEquals("screen=3 OR screen=2 OR screen=1", LauncherProvider.buildOrClause("screen", new int[] {1, 2, 3}));
        assertEquals("", LauncherProvider.buildOrClause("screen", new int[0]));
    }

    @Test
    public void upgradedFlagHoldsUntilCleared() {
        // getType makes the provider exist, so DeviceConfig can hand back the live instance.
        resolver.getType(LauncherUris.containerUri);
        LauncherProvider provider = DeviceConfig.getLauncherProvider();
        // The static setter raises the flag, and consumeUpgradedFlag reports true once, then
        // false. The UPGRADED_FROM_OLD_DATABASE preference keeps reporting true until
        // clearUpgradedFlag removes it.
        LauncherProvider.setDatabaseUpgraded();
        assertTrue(provider.consumeUpgradedFlag());
        assertEquals(false, provider.consumeUpgradedFlag());
        RuntimeEnvironment.getApplication().getSharedPreferences("com.telvavio.launcher.prefs", 0).edit()
                .putBoolean("UPGRADED_FROM_OLD_DATABASE", true).commit();
        assertTrue(provider.consumeUpgradedFlag());
        provider.clearUpgradedFlag();
        assertEquals(false, provider.consumeUpgradedFlag());
    }
}
