package com.telvavio.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telvavio.afastwidget.CleanToastView;
import com.telvavio.switchwidget.SettingSwitchActivity;
import com.telvavio.tools.NotificationService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ToolsNotificationTest {
    private Application context;
    private NotificationManager notifications;
    private ServiceController<NotificationService> controller;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        controller = Robolectric.buildService(NotificationService.class).create();
    }

    private static Intent op(int operation) {
        return new Intent("com.telvavio.ACTION_NOTIFICATION").putExtra("extra_tools_notify_operation", operation);
    }

    private void send(Intent intent) {
        controller.withIntent(intent).startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a button of the posted notification and hands the service intent it sends to the service. */
    private void tap(int buttonId) {
        android.app.Activity shade = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(shade);
        shade.setContentView(parent);
        parent.addView(shadowOf(notifications).getNotification(110).contentView.apply(shade, parent));
        parent.findViewById(buttonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent sent = shadowOf(context).getNextStartedService();
        assertEquals(NotificationService.class.getName(), sent.getComponent().getClassName());
        send(sent);
    }

    private int image(int imageId) {
        View panel = shadowOf(notifications).getNotification(110).contentView.apply(context, new FrameLayout(context));
        return shadowOf(((android.widget.ImageView) panel.findViewById(imageId)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theToolbarIsShownRepostedCancelledAndStopped() {
        NotificationService.start(context);
        assertNull(shadowOf(context).getNextStartedService());
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("pref_set_notification", true).commit();
        NotificationService.start(context);
        send(shadowOf(context).getNextStartedService());
        Notification shown = shadowOf(notifications).getNotification(110);
        assertNotNull(shown);
        assertTrue((shown.flags & Notification.FLAG_ONGOING_EVENT) != 0);

        send(op(11));
        assertNull(shadowOf(notifications).getNotification(110));
        send(op(10));
        assertNotNull(shadowOf(notifications).getNotification(110));
        send(new Intent("org.example.OTHER").putExtra("extra_tools_notify_operation", 11));
        send(op(6));
        assertNotNull(shadowOf(notifications).getNotification(110));
        send(op(9));
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        controller.destroy();
        assertNull(shadowOf(notifications).getNotification(110));
        // A stopped toolbar stays away when the settings it watches change.
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        context.getContentResolver().notifyChange(Settings.System.getUriFor("screen_brightness"), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(notifications).getNotification(110));
    }

    @Test
    public void brightnessButtonCyclesThreeLevelsAndAuto() {
        send(op(8));
        tap(R.id.brightness_panel);
        assertEquals(0, Settings.System.getInt(context.getContentResolver(), "screen_brightness_mode", -1));
        assertEquals(64, Settings.System.getInt(context.getContentResolver(), "screen_brightness", -1));
        assertEquals(R.drawable.notificationpanel_brightness_low, image(R.id.brightness_image));
        Intent broadcast = shadowOf(context).getBroadcastIntents().get(shadowOf(context).getBroadcastIntents().size() - 1);
        assertEquals("com.telvavio.launcher.ACTION_TOUCHER_BY_UPDATA_BRIGHTNESS", broadcast.getAction());
        assertEquals(64, broadcast.getIntExtra("extra_change_brightness_progress", 0));
        tap(R.id.brightness_panel);
        assertEquals(128, Settings.System.getInt(context.getContentResolver(), "screen_brightness", -1));
        tap(R.id.brightness_panel);
        assertEquals(192, Settings.System.getInt(context.getContentResolver(), "screen_brightness", -1));
        tap(R.id.brightness_panel);
        assertEquals(1, Settings.System.getInt(context.getContentResolver(), "screen_brightness_mode", -1));
        assertEquals(R.drawable.notificationpanel_brightness_auto, image(R.id.brightness_image));
    }

    @Test
    public void torchButtonLightsAndReleasesTheCamera() {
        shadowOf(context.getPackageManager()).setSystemFeature("android.hardware.camera.flash", true);
        Camera.CameraInfo back = new Camera.CameraInfo();
        ShadowCamera.addCameraInfo(0, back);
        send(op(8));
        tap(R.id.light_panel);
        assertEquals(R.drawable.notificationpanel_light_open, image(R.id.light_image));
        tap(R.id.light_panel);
        assertEquals(R.drawable.notificationpanel_light_close, image(R.id.light_image));
    }

    @Test
    public void wifiButtonSwitchesTheRadioFromItsRealState() {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        // The platform keeps the last connectivity change as a sticky broadcast.
        context.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        send(op(8));
        assertEquals(R.drawable.notificationpanel_wifi_open, image(R.id.wifi_image));
        tap(R.id.wifi_panel);
        assertFalse(wifi.isWifiEnabled());
        assertEquals(R.drawable.notificationpanel_wifi_close, image(R.id.wifi_image));
    }

    @Test
    public void mobileDataButtonFlipsItsIcon() {
        send(op(8));
        assertEquals(R.drawable.notificationpanel_moblie_close, image(R.id.moblie_image));
        tap(R.id.moblie_panel);
        assertEquals(R.drawable.notificationpanel_moblie_open, image(R.id.moblie_image));
    }

    @Test
    public void moreButtonOpensTheSwitchScreen() {
        send(op(8));
        tap(R.id.point_panel);
        Intent started = shadowOf(context).getNextStartedActivity();
        assertEquals(SettingSwitchActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("WidgetId", 0));
        SettingSwitchActivity more = Robolectric.buildActivity(SettingSwitchActivity.class, started).setup().get();
        more.getListView().performItemClick(null, 0, 0);
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, shadowOf(more).getNextStartedActivity().getAction());
    }

    @Test
    public void cleanButtonKillsBackgroundAppsAndShowsTheResult() throws Exception {
        ActivityManager am = (ActivityManager) controller.get().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningAppProcessInfo heavy = new ActivityManager.RunningAppProcessInfo("org.example.heavy", 42,
                new String[] {"org.example.heavy"});
        heavy.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        ActivityManager.RunningAppProcessInfo shown = new ActivityManager.RunningAppProcessInfo("org.example.shown", 43,
                new String[] {"org.example.shown"});
        shown.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf(am).setProcesses(java.util.Arrays.asList(shown, heavy));
        send(op(8));
        tap(R.id.power_panel);
        CleanToastView toast = null;
        for (int i = 0; i < 400 && toast == null; i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
            for (View view : windowViews()) {
                toast = view instanceof CleanToastView ? (CleanToastView) view : toast;
            }
        }
        assertEquals("org.example.heavy", shadowOf(am).getBackgroundPackage());
        assertEquals("Memory is already clean",
                ((TextView) toast.findViewById(R.id.clean_toast_textview)).getText().toString());
    }

    private java.util.List<View> windowViews() {
        return ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(
                context.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    @Test
    public void launcherComesBackInFrontOfAnotherHomeApp() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        TestApps.drain();
        ComponentName otherHome = new ComponentName("org.example.home", "org.example.home.Home");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(otherHome);
        IntentFilter home = new IntentFilter(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(otherHome, home);
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.baseActivity = otherHome;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(top));
        shadowOf(context).clearNextStartedActivities();

        NotificationService.bringLauncherToFront(launcher);
        Intent started = shadowOf(context).getNextStartedActivity();
        assertEquals(Launcher.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void wifiIconShowsTheRadioWithoutAConnectivityChange() {
        ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
        send(op(8));
        assertEquals(R.drawable.notificationpanel_wifi_open, image(R.id.wifi_image));
    }

    @Test
    public void showingTheToolbarAgainListensOnce() {
        send(op(8));
        send(op(8));
        assertEquals(1, TestApps.receivers(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** The system refuses the clean toast's window type. */
    @Implements(className = "android.view.WindowManagerImpl", isInAndroidSdk = false)
    public static class RefusedToastWindow extends ShadowWindowManagerImpl {
        @Implementation
        @Override
        public void addView(View view, android.view.ViewGroup.LayoutParams params) {
            if (((android.view.WindowManager.LayoutParams) params).type == android.view.WindowManager.LayoutParams.TYPE_TOAST) {
                throw new android.view.WindowManager.BadTokenException("permission denied for window type 2005");
            }
            super.addView(view, params);
        }
    }

    @Test
    @Config(shadows = RefusedToastWindow.class)
    public void aRefusedCleanToastIsNeitherShownNorRemoved() throws Exception {
        send(op(8));
        tap(R.id.power_panel);
        for (int i = 0; i < 400; i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        for (View view : windowViews()) {
            assertFalse(view instanceof CleanToastView);
        }
    }
}
