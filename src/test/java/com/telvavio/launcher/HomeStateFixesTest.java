package com.telvavio.launcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.CallLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeStateFixesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void missedCallsShowOnTheAppChosenForThem() {
        Robolectric.setupContentProvider(UnreadCounterTest.Rows.class, "call_log");
        ContentValues missed = new ContentValues();
        missed.put("type", CallLog.Calls.MISSED_TYPE);
        missed.put("new", 1);
        context.getContentResolver().insert(CallLog.Calls.CONTENT_URI, missed);
        context.getContentResolver().insert(CallLog.Calls.CONTENT_URI, missed);
        ComponentName phone = TestApps.install("com.android.dialer", "com.android.dialer.DialtactsActivity", "Phone");
        ComponentName dialer = TestApps.install("org.example.dialer", "org.example.dialer.Main", "Dialer");
        // as the settings' chooser stores it
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("pref_more_missed_call_count", true)
                .putString("pref_more_missed_call_count_string", "org.example.dialer;org.example.dialer.Main").commit();
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        TestApps.drain();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, UnreadCounterTest.icons(launcher, dialer).get(0).unreadCount);
        assertEquals(0, UnreadCounterTest.icons(launcher, phone).get(0).unreadCount);
    }

    @Test
    public void aPackageSentWithoutAnIconLeavesTheThumbnailsInStep() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        TestApps.drain();
        Intent change = new Intent("com.telvavio.launcher.accessibility.CHANGE_NOTIFICATION")
                .putExtra("extra_notification_package", context.getPackageName())
                .putExtra("extra_notification_icon_id", R.drawable.preview_background);
        for (Intent sent : new Intent[] {change, new Intent(change.getAction()).putExtra("extra_notification_package", "org.example.chat"),
                new Intent(change).putExtra("extra_notification_icon_clean", true)}) {
            context.sendBroadcast(sent);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, launcher.thumbnailContainer.getChildCount());
    }
}
