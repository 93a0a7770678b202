/*
 * Runs a background service that posts one ongoing notification, a panel of quick toggles for
 * Wi-Fi, mobile data, torch and screen brightness plus two shortcut buttons. Each button is a
 * PendingIntent that starts this same service with an operation number, and onStartCommand carries
 * out that operation. The flags flashOn, mobileDataEnabled and wifiEnabled, together with
 * brightnessIndex, hold the panel state. refreshNotification draws those flags onto the cached
 * RemoteViews. showNotification must run once before any refresh has an effect, because it creates
 * the builder, views and listeners that onDestroy later releases.
 */
package com.telvavio.tools;

import com.telvavio.launcher.R;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.database.ContentObserver;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.telephony.TelephonyManager;
import android.widget.RemoteViews;

import com.telvavio.afastwidget.CleanToastView;
import com.telvavio.launcher.Launcher;
import com.telvavio.switchwidget.SettingSwitchActivity;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

public class NotificationService extends Service {

    private NotificationCompat.Builder notificationBuilder;
    private NotificationManager notificationManager;
    private RemoteViews remoteViews;
    /**
     * Shared id for every notify and cancel call, so each post replaces the same panel instead of
     * adding a new one.
     */
    private static int notificationId = 110;
    /**
     * Kept open only while the torch is on. Turning the torch off, a failed toggle, or onDestroy
     * after a showing releases it and sets it back to null.
     */
    private Camera camera;
    private boolean flashOn;
    CleanToastView cleanToastView;
    /**
     * Index into brightnessIcons, 0 to 3. It starts at 3, the automatic icon, and must stay in
     * that range or refreshNotification will throw.
     */
    int brightnessIndex;
private final int lowBrightnessLevel= 0;
private final int mediumBrightnessLevel= 1;
private final int highBrightnessLevel= 2;
private final int maxBrightnessLevel= 3;
private boolean mobileDataEnabled;
  /**
   * Order matches the values getBrightnessLevel returns: 0 low, 1 medium, 2 high, 3 automatic.
   */
  private int[] brightnessIcons = {
    R.drawable.notificationpanel_brightness_low,R.drawable.notificationpanel_brightness_mediu,R.drawable.notificationpanel_brightness_high,
      R.drawable.notificationpanel_brightness_auto
};

    @Override
    public IBinder onBind(Intent intent) {
        // Start-only service: no binding is offered.
        return null;
    }

    private BroadcastReceiver connectivityReceiver;
    private ContentObserver brightnessObserver;

    /**
     * The receiver and observer are built here but are only registered the first time
     * showNotification runs.
     */
    public NotificationService() {
        this.brightnessIndex = 3;
        this.connectivityReceiver = new ConnectivityReceiver(this);
        this.brightnessObserver = new BrightnessObserver(this, new Handler());

    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Maps a null intent to 2 and any other to 1, so a restart with no intent only calls the
        // superclass.
        switch (intent == null ? 2 : 1) {
            case 2:
                return super.onStartCommand(intent, flags, startId);
            case 1:
                Intent actionIntent;
                // Only this action is handled; any other action falls straight through to the
                // superclass result.
                if (!"com.telvavio.ACTION_NOTIFICATION".equals(intent.getAction())) {
                    return super.onStartCommand(intent, flags, startId);
                } else {
                    // A missing extra gives -1, which lands in the default case and does nothing.
                    // Operations 8 to 11 show, stop, re-post and cancel the panel rather than
                    // toggle anything.
                    switch (intent.getIntExtra("extra_tools_notify_operation", -1)) {
                        case 0:// Collapse the status bar and run the background task
                            collapseStatusBar(this.getApplicationContext());
                            // What the task does is not visible here; the panel is collapsed first
                            // so any result is not covered by it.
                            new BackgroundActionTask(this).execute();
                            break;
                        case 1:// Open the switch settings screen
                            collapseStatusBar(this.getApplicationContext());
                            actionIntent = new Intent(this.getApplicationContext(), SettingSwitchActivity.class);
                            // Started from the application context, so FLAG_ACTIVITY_NEW_TASK is
                            // needed to launch an activity outside any task.
                            actionIntent.putExtra("WidgetId", 1);
                            actionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            this.getApplicationContext().startActivity(actionIntent);
                            break;
                        case 2:// Change screen brightness
                            int brightness;
                            // Steps one level past the current index and wraps. From the starting
                            // index 3, (3+1)%4 = 0 picks manual mode at 64. Index 0 gives 128,
                            // index 1 gives 192, and index 2 wraps to case 3, automatic mode.
                            // getBrightnessLevel maps 64, 128 and 192 back to 0, 1 and 2, so the
                            // written value and the icon index agree.
                            switch ((this.brightnessIndex + 1) % 4) {
                                case 0:
                                    // Manual mode is set again on leaving automatic, or the fixed
                                    // value below would not take effect.
                                    Settings.System.putInt(this.getContentResolver(),
                                            "screen_brightness_mode", Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
                                    brightness = 64;
                                    break;
                                case 1:
                                    brightness = 128;
                                    break;
                                case 2:
                                    brightness = 192;
                                    break;
                                case 3:
                                    Settings.System.putInt(this.getContentResolver(),
                                            "screen_brightness_mode", Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
                                    // In automatic mode the system picks the level, so the stored
                                    // value of 1 only serves as the broadcast progress.
                                    brightness = 1;
                                    break;
                                default:
                                    brightness = 1;
                            }

                            // Writing system settings needs the WRITE_SETTINGS permission; without
                            // it putInt throws and the service call fails.
                            Settings.System.putInt(this.getContentResolver(), "screen_brightness", brightness);
                            Uri brightnessUri = Settings.System.getUriFor("screen_brightness");
                            // Notifying the brightness URI reaches every registered observer,
                            // including this service's own brightnessObserver once
                            // showNotification has registered it. This branch itself never writes
                            // brightnessIndex.
                            this.getContentResolver().notifyChange(brightnessUri, null);
                            // Tells other components the new raw value, 64, 128, 192 or 1, under
                            // the progress extra.
                            actionIntent = new Intent("com.telvavio.launcher.ACTION_TOUCHER_BY_UPDATA_BRIGHTNESS");
                            actionIntent.putExtra("extra_change_brightness_progress", brightness);
                            this.sendBroadcast(actionIntent);
                            this.refreshNotification();
                            break;
                        case 3:// Turn off and on the flashlight
                            // Devices without a flash skip the toggle but still redraw the panel.
                            if (this.getPackageManager().hasSystemFeature("android.hardware.camera.flash")) {
                                try {
                                    if (flashOn) {
                                        camera.stopPreview();
                                        camera.release();
                                        camera = null;
                                        flashOn = false;
                                    } else {
                                        if (camera == null) {
                                            // Camera.open() grabs the first back-facing camera. It
                                            // throws if another app holds it, which lands in the
                                            // catch below.
                                            camera = Camera.open();
                                        }

                                        Camera.Parameters parameters = camera.getParameters();
                                        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                                        camera.setParameters(parameters);
                                        // On this camera API the torch lights only while a preview
                                        // is running, so startPreview is needed as well as the
                                        // torch flash mode.
                                        camera.startPreview();
                                        flashOn = true;
                                    }
                                    this.refreshNotification();
                                } catch (Exception e) {
                                    if (this.camera != null) {
                                        this.camera.stopPreview();
                                        this.camera.release();
                                        this.camera = null;
                                        flashOn = false;
                                    }
                                }
                            }
                            this.refreshNotification();
                            break;
                        case 4: // Turn off and on the mobile data network
                            // The flag is flipped before the call. If the call is skipped (no
                            // operator name, or SDK below 9) the icon still shows the requested
                            // state; if it throws, the flag is flipped back.
                            mobileDataEnabled = !mobileDataEnabled;
                            String operatorName;
                            TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
                            // An empty operator name, for example with no SIM or no network, skips
                            // the call but keeps the flipped flag as noted above.
                            operatorName = telephonyManager.getNetworkOperatorName();
                            if (operatorName != null && operatorName.length() != 0 && android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                                ConnectivityManager connectivityManager = (ConnectivityManager)this.getSystemService(CONNECTIVITY_SERVICE);
                                try {
                                    Class[] paramTypes = new Class[1];
                                    paramTypes[0] = Boolean.TYPE;
                                    // setMobileDataEnabled(boolean) is not public API, so it is
                                    // looked up by reflection. A failure is printed and undone.
                                    Method methodSetMobileDataEnabled = connectivityManager.getClass().getMethod(
                                            "setMobileDataEnabled", paramTypes);
                                    // The boolean is boxed to match the varargs of invoke. The
                                    // Boolean.TYPE parameter type above selects the primitive
                                    // overload.
                                    methodSetMobileDataEnabled.invoke(connectivityManager, mobileDataEnabled);
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                    mobileDataEnabled = !mobileDataEnabled;
                                }
                            }

                            this.refreshNotification();
                            break;

                        case 5: // Turn off and on the Wifi
                            // wifiEnabled is this service's own flag; showNotification reads it from
                            // the radio and ConnectivityReceiver sets it on each change.
                            this.wifiEnabled = !this.wifiEnabled;
                            WifiManager wifiManager = (WifiManager) this.getApplicationContext().getSystemService(WIFI_SERVICE);
                            // The return value is ignored; the panel shows the requested state,
                            // and ConnectivityReceiver can update the flag when the radio changes.
                            wifiManager.setWifiEnabled(this.wifiEnabled);
                            this.refreshNotification();
                            break;
                        // Operations 6 and 7 and unknown values are accepted but do nothing.
                        case 7:
                        case 6:
                        default:
                            break;

                        case 8:
                            // Rebuilds the whole panel and re-reads torch, data and Wi-Fi state
                            // from the system.
                            this.showNotification();
                            break;
                        case 9:
                            // Stopping the service leads to onDestroy, which cancels the
                            // notification and removes the listeners.
                            stopSelf();
                            break;
                        case 10:

                            // Re-posts the last built notification without re-reading any state;
                            // if nothing was built yet, it falls back to a full build.
                            if (this.notificationManager != null && this.notificationBuilder != null)   {
                                this.notificationManager.notify(notificationId, this.notificationBuilder.build());
                            } else {
                                showNotification();
                            }
                            break;
                        case 11:
                            // Removes the panel but leaves the service, its camera and its
                            // listeners in place, so a later refresh would post it again.
                            if (this.notificationManager != null) {
                                this.notificationManager.cancel(notificationId);
                            }

                    }

                    // Every handled operation returns the superclass's restart policy.
                    return super.onStartCommand(intent, flags, startId);
                }
            default:
                return 0;
        }
    }

    @Override
    public void onDestroy() {
       // A non-null builder means showNotification ran and registered the listeners. Unregistering
       // a receiver that was never registered throws IllegalArgumentException, so the block is
       // guarded by this check.
       if (this.notificationBuilder != null) {
            // Stops the receiver and observer that showNotification registered, or a later change
            // would post the notification again.
            this.unregisterReceiver(this.connectivityReceiver);
            this.getContentResolver().unregisterContentObserver(this.brightnessObserver);
            this.notificationManager.cancel(notificationId);
            // The camera is released only inside this guarded block.
            if (camera != null) {
                camera.stopPreview();
                camera.release();
                camera = null;
            }
        }

        super.onDestroy();
    }

    /**
     * Builds a fresh builder and views on every call and wires the six panel buttons to operations
     * 0 to 5. It then reads the live device state and posts the notification.
     */
    private void showNotification() {
        // The receiver and observer are registered on the first showing only; onDestroy releases them.
        boolean listening = this.notificationBuilder != null;
        this.notificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
        this.notificationBuilder = new NotificationCompat.Builder(this.getApplicationContext());
        this.notificationBuilder.setAutoCancel(true);
        // Ongoing keeps the panel from being swiped away. Taps go to the panel's own buttons,
        // which start the service rather than dismiss the notification.
        this.notificationBuilder.setOngoing(true);
        this.notificationBuilder.setContentText("Hello");
        this.notificationBuilder.setContentTitle("Notification");
        this.notificationBuilder.setSmallIcon(R.drawable.notificationpanel_logo);
        this.notificationBuilder.setWhen(System.currentTimeMillis());
        // Replacing remoteViews here drops any images set earlier; refreshNotification sets them
        // again at the end.
        this.remoteViews = new RemoteViews(this.getPackageName(), R.layout.notification_panel_view);
        // Each operation uses its own request code, 0 to 5. PendingIntent matching ignores extras,
        // so with one shared code FLAG_UPDATE_CURRENT would merge them all into one intent
        // carrying the last operation number. The intents name this service: a service intent
        // must be explicit from target SDK 21 on.
        PendingIntent pendingIntent = PendingIntent.getService(this.getApplicationContext(), 5,
                (new Intent("com.telvavio.ACTION_NOTIFICATION")).setClass(this, NotificationService.class).putExtra("extra_tools_notify_operation", 5),
                PendingIntent.FLAG_UPDATE_CURRENT);
        this.remoteViews.setOnClickPendingIntent(R.id.wifi_panel, pendingIntent);
        PendingIntent mobilePendingIntent = PendingIntent.getService(this.getApplicationContext(), 4,
                (new Intent("com.telvavio.ACTION_NOTIFICATION")).setClass(this, NotificationService.class).putExtra("extra_tools_notify_operation", 4),
                PendingIntent.FLAG_UPDATE_CURRENT);

        this.remoteViews.setOnClickPendingIntent(R.id.moblie_panel, mobilePendingIntent);

        pendingIntent = PendingIntent.getService(this.getApplicationContext(), 3,
                (new Intent("com.telvavio.ACTION_NOTIFICATION")).setClass(this, NotificationService.class).putExtra("extra_tools_notify_operation", 3),
                PendingIntent.FLAG_UPDATE_CURRENT);
        this.remoteViews.setOnClickPendingIntent(R.id.light_panel, pendingIntent);


        pendingIntent = PendingIntent.getService(this.getApplicationContext(), 2,
                (new Intent("com.telvavio.ACTION_NOTIFICATION")).setClass(this, NotificationService.class).putExtra("extra_tools_notify_operation", 2),
                PendingIntent.FLAG_UPDATE_CURRENT);

        this.remoteViews.setOnClickPendingIntent(R.id.brightness_panel, pendingIntent);

        pendingIntent = PendingIntent.getService(this.getApplicationContext(), 1,
                (new Intent("com.telvavio.ACTION_NOTIFICATION")).setClass(this, NotificationService.class).putExtra("extra_tools_notify_operation", 1),
                PendingIntent.FLAG_UPDATE_CURRENT);
        this.remoteViews.setOnClickPendingIntent(R.id.point_panel, pendingIntent);

        pendingIntent = PendingIntent.getService(this.getApplicationContext(), 0,
                (new Intent("com.telvavio.ACTION_NOTIFICATION")).setClass(this, NotificationService.class).putExtra("extra_tools_notify_operation", 0),
                PendingIntent.FLAG_UPDATE_CURRENT);

        this.remoteViews.setOnClickPendingIntent(R.id.power_panel, pendingIntent);
        this.notificationBuilder.setContent(this.remoteViews);
        if (!listening) {
            // The brightness setting and its mode are watched by one observer. With
            // notifyForDescendants true, changes on sub-URIs also reach it.
            this.registerReceiver(this.connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
            this.getContentResolver().registerContentObserver(Settings.System.getUriFor("screen_brightness"), true,
                    this.brightnessObserver);
            this.getContentResolver().registerContentObserver(Settings.System.getUriFor("screen_brightness_mode"), true,
             this.brightnessObserver);
        }
        boolean torchOn = false;
        // The torch can only be on if this service holds an open camera. A released camera reads
        // as off without asking the hardware.
        if(this.getPackageManager().hasSystemFeature("android.hardware.camera.flash") && camera != null){
            Camera.Parameters parameters = camera.getParameters();
            if(parameters != null && Camera.Parameters.FLASH_MODE_TORCH.equals(parameters.getFlashMode())){
                torchOn = true;
            }
        }
        this.flashOn = torchOn;
        // Syncing the three flags here overwrites any optimistic value left by an earlier toggle.
        this.mobileDataEnabled = this.isMobileDataEnabled();
        this.wifiEnabled = ((WifiManager) this.getApplicationContext().getSystemService(WIFI_SERVICE)).isWifiEnabled();
        // Draws these flags and posts the notification with the shared id.
        this.refreshNotification();
    }

    /**
     * Does nothing until showNotification has created remoteViews, and with them
     * notificationManager and notificationBuilder. Each call sets all four icons and posts the
     * notification again under the same id.
     */
    public final void refreshNotification() {
        if(this.remoteViews != null){
            if(this.flashOn){
                this.remoteViews.setImageViewResource(R.id.light_image, R.drawable.notificationpanel_light_open);
            } else {
                this.remoteViews.setImageViewResource(R.id.light_image, R.drawable.notificationpanel_light_close);
            }
            if(this.mobileDataEnabled){
                this.remoteViews.setImageViewResource(R.id.moblie_image, R.drawable.notificationpanel_moblie_open);
            } else {
                this.remoteViews.setImageViewResource(R.id.moblie_image, R.drawable.notificationpanel_moblie_close);
            }
            if(this.wifiEnabled){
                this.remoteViews.setImageViewResource(R.id.wifi_image, R.drawable.notificationpanel_wifi_open);
            } else {
                this.remoteViews.setImageViewResource(R.id.wifi_image, R.drawable.notificationpanel_wifi_close);
            }
            // The brightness icon follows brightnessIndex, whatever code last set it.
            this.remoteViews.setImageViewResource(R.id.brightness_image, this.brightnessIcons[this.brightnessIndex]);
            this.notificationManager.notify(notificationId, this.notificationBuilder.build());
        }
    }
    /**
     * Package-private, unlike the other toggle flags.
     */
    boolean wifiEnabled;
    /**
     * Returns false when there is no operator name, on an older SDK, or when the reflective call
     * fails. So "unknown" reads the same as "off".
     */
    private boolean isMobileDataEnabled() {
        boolean enabled = false;

        String operatorName;
        TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
        operatorName = telephonyManager.getNetworkOperatorName();
        if (operatorName != null && operatorName.length() != 0 && android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {

            ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(CONNECTIVITY_SERVICE);

            try {
                Method methodGetMobileDataEnabled = connectivityManager.getClass().getMethod("getMobileDataEnabled");
                Object result = methodGetMobileDataEnabled.invoke(connectivityManager);
                if (result != null) {
                    // Parsing the string form gives true only for a case-insensitive "true"; any
                    // other result stays false.
                    enabled = Boolean.valueOf(result.toString()).booleanValue();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return enabled;
    }
    /**
     * Both attempts call methods that are not public API through reflection on the "statusbar"
     * system service. Any failure ends in a printed stack trace, and the panel stays open.
     */
    private static void collapseStatusBar(Context context) {
        try {
            Class manager = Class.forName("android.app.StatusBarManager");
            Method collapseMethod;
            Object statusBarService = context.getSystemService("statusbar");

            collapseMethod = manager.getMethod("collapsePanels");
            // Needed in case the method is not public on the platform's class.
            collapseMethod.setAccessible(true);
            collapseMethod.invoke(statusBarService);

        } catch (Exception e) {
            // Older platforms only offer collapse()
            try {
                Class manager = Class.forName("android.app.StatusBarManager");
                Object statusBarService = context.getSystemService("statusbar");
                Method collapseMethod = manager.getMethod("collapse");
                collapseMethod.invoke(statusBarService);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Turns the current system setting into a brightnessIcons index. Automatic mode, a zero value,
     * or a missing setting gives 3.
     */
    public final int getBrightnessLevel() {
        int brightness;
        int noBrightness = -1;
        byte level = 3;
        try {
            // In automatic mode the stored value is ignored and replaced with -1, which skips the
            // range checks and returns 3.
            if(Settings.System.getInt(this.getContentResolver(), "screen_brightness_mode") != Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC){
                brightness = Settings.System.getInt(this.getContentResolver(), "screen_brightness");
            }
            else{
                brightness = noBrightness;
            }
            if(brightness > 0){
                // Ranges: 1 to 96 gives 0, 97 to 160 gives 1, above 160 gives 2. For example, 128
                // gives 1 and 192 gives 2.
                if(brightness <= 96){
                    level = 0;
                    return  level;
                }
                if(brightness <= 160) {
                    level = 1;
                    return level;
                }
                if(brightness > 160){
                    level = 2;
                    return level;
                }
            }
            return level;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return level;
    }
    /**
     * Brings this launcher to the front only when the top task belongs to some other home app. It
     * does nothing when a non-home app or this launcher itself is in front.
     */
    public static void bringLauncherToFront(Context context) {
        if(context == null) {
            return;
        } else {
            android.app.ActivityManager activityManager = (android.app.ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
            Intent launcherIntent = new Intent(context, Launcher.class);
           // Asks for just the single most recent task, the one currently in front.
           List runningTasks = activityManager.getRunningTasks(1);
            Intent homeIntent = new Intent();
            homeIntent.setAction(Intent.ACTION_MAIN);
            homeIntent.addCategory(Intent.CATEGORY_HOME);
            // Lists every activity that answers the home intent, so the top task's package can be
            // checked against it.
            List homeActivities = context.getPackageManager().queryIntentActivities(homeIntent, 0);

            // With no running task reported, the method returns without doing anything.
            if(runningTasks.size() > 0) {
                String packageName = ((ActivityManager.RunningTaskInfo) runningTasks.get(0)).baseActivity.getPackageName();
                if ("com.telvavio.launcher".equals(packageName)) {
                    return;
                } else {
                    try {
                        Iterator iterator = homeActivities.iterator();

                        // Only return to this launcher when another home app is in front
                        while (iterator.hasNext()) {
                            ResolveInfo resolveInfo = (ResolveInfo) iterator.next();
                            // Launcher.instance must be non-null, so the launcher is only brought
                            // forward when an instance already exists.
                            if (Launcher.instance != null && resolveInfo.activityInfo.packageName.equals(packageName)) {
                                // Started from the application context, so FLAG_ACTIVITY_NEW_TASK
                                // is required.
                                launcherIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.getApplicationContext().startActivity(launcherIntent);
                                return;
                            }
                        }
                        return;
                    } catch (Exception e) {
                        return;
                    }
                }
            }

        return;
        }
    }

    /**
     * Shows the tools notification again (operation 8) when the user has it turned on, for
     * example after an unlock.
     */
    public static void start(Context context) {
        // The preference defaults to false, so nothing starts until the user has turned the
        // setting on.
        if (android.preference.PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_set_notification", false)) {
            Intent intent = new Intent(context, NotificationService.class);
            // The action must match the check in onStartCommand, or the operation extra would be
            // ignored.
            intent.setAction("com.telvavio.ACTION_NOTIFICATION");
            intent.putExtra("extra_tools_notify_operation", 8);
            context.startService(intent);
        }
    }

}
