/*
 * Drives a resumed Launcher with system broadcasts and shadowed services, then checks its own
 * status bar, signal icon and broadcast handlers. setUp turns on the hidden-notification-bar
 * preference before the activity is built, so the status clone is shown from the start. Most steps
 * send a broadcast and then idle the main looper, because Robolectric queues receiver delivery
 * there and the views change only once it runs. The send helper bundles those two steps for the
 * later tests.
 */
package com.telvavio.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.Process;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.telvavio.launcher.setting.prefs.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.CellSignalStrengthGsmBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.SignalStrengthBuilder;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class LauncherStatusTest {
    private Context context;
    private Launcher launcher;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Written before the activity is built, because the first test expects the status clone to
        // be visible right after setup.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("pref_desktop_hide_notification_bar", true).commit();
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // The loader is drained straight after setup, so no test body runs while the loader thread
        // is still waiting on the main thread.
        TestApps.drain();
    }

    @Test
    public void theDesktopShowsItsOwnStatusBar() {
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.status_clone).getVisibility());

        // Level 57 with a charging status is expected to read "57% charging". The next broadcast
        // sends status FULL, which drops the suffix and leaves only the level.
        context.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 57)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        // Without this idle the broadcast is only queued, and the battery text would still hold
        // its earlier value.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("57% charging", ((TextView) launcher.findViewById(R.id.battery_text)).getText().toString());
        context.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 56)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_FULL));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("56%", ((TextView) launcher.findViewById(R.id.battery_text)).getText().toString());

        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The shadow audio manager only records the mode. The assertions follow the
        // RINGER_MODE_CHANGED broadcast, which makes the Launcher show or hide the ringer icon.
        audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        context.sendBroadcast(new Intent(AudioManager.RINGER_MODE_CHANGED_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, launcher.ringerIcon.getVisibility());
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        context.sendBroadcast(new Intent(AudioManager.RINGER_MODE_CHANGED_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, launcher.ringerIcon.getVisibility());
    }

    @Test
    public void signalBarsFollowTheStrengthWhileThereIsAnOperator() {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setNetworkOperatorName("Operator");
        // An RSSI of -75 with an operator name present is expected to give the four-bar icon. The
        // check runs without idling the looper, so signalIconRes is updated as soon as the
        // strength is set.
        CellSignalStrengthGsm gsm = CellSignalStrengthGsmBuilder.newBuilder().setRssi(-75).build();
        shadowOf(telephony).setSignalStrength(SignalStrengthBuilder.newBuilder()
                .setCellSignalStrengths(Collections.singletonList(gsm)).build());
        assertEquals(R.drawable.stat_sys_signal_4, launcher.signalIconRes);

        // The strength is the same but the operator name is empty. The no-signal icon is expected,
        // so an operator name is needed before any bars show.
        shadowOf(telephony).setNetworkOperatorName("");
        // The strength is set again so that an update is delivered after the name change.
        shadowOf(telephony).setSignalStrength(SignalStrengthBuilder.newBuilder()
                .setCellSignalStrengths(Collections.singletonList(gsm)).build());
        assertEquals(R.drawable.statusbar_no_signal, launcher.signalIconRes);

        // no GSM strength known (99), as on a network that is not GSM
        shadowOf(telephony).setNetworkOperatorName("Operator");
        shadowOf(telephony).setSignalStrength(SignalStrengthBuilder.newBuilder().build());
        assertEquals(R.drawable.statusbar_no_signal, launcher.signalIconRes);
    }

    @Test
    public void exitLauncherBroadcastEndsTheProcess() {
        context.sendBroadcast(new Intent("com.telvavio.launcher.broadcast.action_exit_launcher"));
        shadowOf(Looper.getMainLooper()).idle();
        // ShadowProcess records the kill rather than ending the test JVM, so the test can assert
        // that this pid was targeted.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    /**
     * Sends a broadcast and drains the main looper, so the Launcher's receiver has run before the
     * caller checks any state.
     */
    private void send(Intent intent) {
        context.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void favouriteAppsBroadcastOpensTheChooserWithTheFavouritesChecked() {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("pref_sidebar_favorite_apps", "org.example.notes/org.example.notes.Main;").commit();
        send(new Intent("com.telvavio.launcher.ACTION_TOUCHER_ADD_FAVORITE_APPS"));
        // The Launcher answers the broadcast by starting an activity for result with request code
        // 51. It passes the current favourites in extra_selected for the chooser to pre-check.
        ShadowActivity.IntentForResult request = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(51, request.requestCode);
        assertEquals(Collections.singletonList("org.example.notes/org.example.notes.Main"),
                request.intent.getStringArrayListExtra("extra_selected"));
    }

    @Test
    public void brightnessThemeAndWallpaperBroadcastsReachTheLauncher() throws Exception {
        // Progress 51 goes both to the system brightness setting and to the window. For the window
        // it becomes 51 / 255 = 0.2 on the 0.0–1.0 scale.
        send(new Intent("com.telvavio.launcher.ACTION_TOUCHER_CHANGE_BRIGHTNESS").putExtra("extra_change_brightness_progress", 51));
        assertEquals(51, Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(0.2f, launcher.getWindow().getAttributes().screenBrightness, 0.001f);

        send(new Intent("com.telvavio.launcher.ACTION_APPLY_THEME").putExtra("EXTRA_THEME_PKG", "org.example.theme")
                .putExtra("EXTRA_THEME_NAME", "Example"));
        assertEquals("org.example.theme", PreferenceManager.getDefaultSharedPreferences(context).getString("pref_theme_package_name", null));

        // A colour wallpaper is seeded in both the preference and the drag layer, so the
        // WALLPAPER_CHANGED handler can be seen clearing both back to 0.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("pref_kk_color_wallpaper", Color.RED).commit();
        launcher.dragLayer.setBackgroundColor(Color.RED);
        send(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        assertEquals(0, PreferenceHelper.getKkColorWallpaper(context));
        assertEquals(0, ((ColorDrawable) launcher.dragLayer.getBackground()).getColor());
    }

    @Test
    public void removedGestureCoverWidgetFreesEachOfItsIds() {
        // Entries are component:id pairs, each ended by a semicolon. p/p.W owns ids 5 and 7, so
        // removing that component must drop both entries and both ids, leaving only q/q.W:6.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("KEY_GESTURE_WIDGET_CN_ID", "p/p.W:5;q/q.W:6;p/p.W:7;").commit();
        launcher.gestureWidgetIds.addAll(Arrays.asList(5, 6, 7));
        send(new Intent("com.telvavio.launcher.ACTION_GESTURE_COVER_WIDGET_EVENT")
                .putExtra("extra_widget_componentname", new ComponentName("p", "p.W")));
        assertEquals("q/q.W:6;", PreferenceManager.getDefaultSharedPreferences(context).getString("KEY_GESTURE_WIDGET_CN_ID", null));
        assertEquals(Collections.singletonList(6), launcher.gestureWidgetIds);
    }
}
