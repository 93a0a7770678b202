package com.telvavio.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.CallLog;
import android.view.View;

import com.midelor.LauncherItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class UnreadCounterTest {
    private Context context;

    /** A call log, SMS store or Gmail labels provider: one table, queried as the caller asks. */
    public static class Rows extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE t (type INTEGER, new INTEGER, read INTEGER, numUnreadConversations INTEGER,"
                    + " labelUri TEXT, canonicalName TEXT, unread INTEGER, flagRead INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            return db.query("t", projection, selection, args, null, null, sort);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            db.insert("t", null, values);
            getContext().getContentResolver().notifyChange(uri, null);
            return uri;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    private static ContentValues row(String key1, Object value1, String key2, Object value2) {
        ContentValues values = new ContentValues();
        values.put(key1, value1.toString());
        values.put(key2, value2.toString());
        return values;
    }

    static ArrayList<BubbleTextView> icons(Launcher launcher, ComponentName component) {
        ArrayList<BubbleTextView> icons = new ArrayList<BubbleTextView>();
        for (LauncherItem item : launcher.getDesktopItems()) {
            if (item instanceof AppShortcutInfo && component.equals(((AppShortcutInfo) item).getComponentName())) {
                icons.add((BubbleTextView) launcher.getWindow().getDecorView().findViewWithTag(item));
            }
        }
        return icons;
    }

    @Test
    public void missedCallsShowOnThePhoneIcon() {
        Robolectric.setupContentProvider(Rows.class, "call_log");
        ContentValues missed = row("type", CallLog.Calls.MISSED_TYPE, "new", 1);
        context.getContentResolver().insert(CallLog.Calls.CONTENT_URI, missed);
        context.getContentResolver().insert(CallLog.Calls.CONTENT_URI, missed);
        context.getContentResolver().insert(CallLog.Calls.CONTENT_URI, row("type", CallLog.Calls.MISSED_TYPE, "new", 0));
        context.getContentResolver().insert(CallLog.Calls.CONTENT_URI, row("type", CallLog.Calls.INCOMING_TYPE, "new", 1));
        ComponentName phone = TestApps.install("com.android.dialer", "com.android.dialer.DialtactsActivity", "Phone");
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("pref_more_missed_call_count", true).commit();
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        TestApps.drain();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, icons(launcher, phone).size());
        assertEquals(2, icons(launcher, phone).get(0).unreadCount);
        context.getContentResolver().insert(CallLog.Calls.CONTENT_URI, missed);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, icons(launcher, phone).get(0).unreadCount);
    }

    @Test
    public void k9AndEmailChangesPutTheirAppsOnTheDesktop() {
        Robolectric.setupContentProvider(Rows.class, "com.fsck.k9.messageprovider");
        Robolectric.setupContentProvider(Rows.class, "com.android.email.provider");
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("pref_more_unread_k9mail_count", true)
                .putBoolean("pref_more_unread_samsung_email_count", true).commit();
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        TestApps.drain();
        // installed later: only a change of their mail puts them on the desktop
        ComponentName k9 = TestApps.install("com.fsck.k9", "com.fsck.k9.activity.Accounts", "K-9 Mail");
        ComponentName email = TestApps.install("com.android.email", "com.android.email.activity.Welcome", "Email");

        context.getContentResolver().insert(Uri.parse("content://com.fsck.k9.messageprovider/account_unread/0"), row("unread", 4, "type", 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, icons(launcher, k9).size());
        assertEquals(4, icons(launcher, k9).get(0).unreadCount);
        assertTrue(icons(launcher, email).isEmpty());
        context.getContentResolver().insert(Uri.parse("content://com.android.email.provider/message"), row("flagRead", 0, "type", 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, icons(launcher, email).size());
        assertEquals(1, icons(launcher, email).get(0).unreadCount);
    }

    @Test
    public void countersReadUnreadSmsAndTheGmailInbox() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        TestApps.drain();
        // No provider (or no permission): no count.
        assertEquals(0, launcher.getUnreadSmsCount());
        assertEquals(0, launcher.getMissedCallCount());

        Robolectric.setupContentProvider(Rows.class, "sms");
        context.getContentResolver().insert(Uri.parse("content://sms/inbox"), row("read", 0, "type", 1));
        context.getContentResolver().insert(Uri.parse("content://sms/inbox"), row("read", 0, "type", 1));
        context.getContentResolver().insert(Uri.parse("content://sms/inbox"), row("read", 1, "type", 1));
        assertEquals(2, launcher.getUnreadSmsCount());

        Robolectric.setupContentProvider(Rows.class, "com.google.android.gm");
        Uri labels = Uri.parse("content://com.google.android.gm/someone@example.com/labels");
        context.getContentResolver().insert(labels, row("canonicalName", "^i", "numUnreadConversations", 3));
        context.getContentResolver().insert(labels, row("canonicalName", "^t", "numUnreadConversations", 5));
        assertEquals(0, launcher.getUnreadGmailCount());
        shadowOf(AccountManager.get(context)).addAccount(new Account("someone@example.com", "com.google"));
        assertEquals(3, launcher.getUnreadGmailCount());
    }

    @Test
    public void screenOffRelocksTheDesktopAndStopsWidgetAdvanceUntilUnlock() {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("pref_desktop_lock", true)
                .putBoolean("pref_desktop_unlocked", true).commit();
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        TestApps.drain();
        launcher.widgetsToAdvance.put(new View(launcher), new android.appwidget.AppWidgetProviderInfo());
        Launcher.advanceAllWidgets(launcher);

        context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(launcher.userPresent);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_desktop_unlocked", true));
        assertFalse(launcher.messageHandler.hasMessages(Launcher.ADVANCE_MSG));

        context.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(launcher.userPresent);
        assertTrue(launcher.messageHandler.hasMessages(Launcher.ADVANCE_MSG));
    }
}
