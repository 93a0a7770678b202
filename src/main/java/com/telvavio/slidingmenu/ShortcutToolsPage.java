/*
 * Turns four system settings on and off from tiles and shows their current state. Each click
 * changes one setting through its system service or Settings.System. refreshStates then reads all
 * four back from the system and marks each tile activated, at full strength when on and faded to
 * 0.4 when off. The tiles keep no state of their own, so a change made outside this page shows
 * only after the next click or rebuild.
 */
package com.telvavio.slidingmenu;

import com.telvavio.launcher.R;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

/** The sidebar's second quick-toggles page: Wi-Fi, mobile data, ringer and auto-rotate switches. */
public class ShortcutToolsPage extends LinearLayout implements View.OnClickListener {
    private final Handler handler;
    private final View wifi;
    private final View data;
    private final View ringer;
    private final View rotation;

    public ShortcutToolsPage(Context context, Handler handler) {
        super(context);
        this.handler = handler;
        LayoutInflater.from(context).inflate(R.layout.shortcut_tools_page, this);
        wifi = findViewById(R.id.shortcut_layout_wifi);
        data = findViewById(R.id.shortcut_layout_data);
        ringer = findViewById(R.id.shortcut_layout_ringer);
        rotation = findViewById(R.id.shortcut_layout_autorotate);
        wifi.setOnClickListener(this);
        data.setOnClickListener(this);
        ringer.setOnClickListener(this);
        rotation.setOnClickListener(this);
        // Shows the current states as soon as the page is built, before any click.
        refreshStates();
    }

    @Override
    public void onClick(View v) {
        Context context = getContext();
        ContentResolver resolver = context.getContentResolver();
        // Tiles are matched by identity with the views found in the constructor.
        if (v == wifi) {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            wm.setWifiEnabled(!wm.isWifiEnabled());
        } else if (v == data) {
            // Mobile data has no public switch: the hidden one is tried, else its settings screen opens.
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            try {
                // setMobileDataEnabled is looked up on the manager's runtime class and called with
                // the opposite of the current state; a missing method or a refused call ends in
                // the catch below.
                cm.getClass().getMethod("setMobileDataEnabled", boolean.class).invoke(cm, !isMobileDataEnabled(cm));
            } catch (Exception e) {
                // NEW_TASK lets the start succeed even when the page's context is not an activity.
                context.startActivity(new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        } else if (v == ringer) {
            // normal -> vibrate -> silent -> normal
            AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            int mode = am.getRingerMode();
            // Any mode other than normal or vibrate, silent included, goes back to normal.
            am.setRingerMode(mode == AudioManager.RINGER_MODE_NORMAL ? AudioManager.RINGER_MODE_VIBRATE
                    : mode == AudioManager.RINGER_MODE_VIBRATE ? AudioManager.RINGER_MODE_SILENT : AudioManager.RINGER_MODE_NORMAL);
        } else if (v == rotation) {
            // A value of 1 means rotation follows the sensor; an absent setting counts as 0, so
            // the first tap writes 1.
            Settings.System.putInt(resolver, Settings.System.ACCELEROMETER_ROTATION,
                    Settings.System.getInt(resolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 1 ? 0 : 1);
        }
        // Runs after every click, also when the data tile only opened the settings screen and
        // nothing has changed yet.
        refreshStates();
    }

    /**
     * Reads getMobileDataEnabled the same reflective way; any failure reads as off, so the next
     * data tap tries to turn data on.
     */
    private static boolean isMobileDataEnabled(ConnectivityManager cm) {
        try {
            return (Boolean) cm.getClass().getMethod("getMobileDataEnabled").invoke(cm);
        } catch (Exception e) {
            return false;
        }
    }

    /** A switch that is on shows at full strength, one that is off faded. */
    void refreshStates() {
        Context context = getContext();
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        wifi.setActivated(wm.isWifiEnabled());
        data.setActivated(isMobileDataEnabled((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)));
        // Only normal mode counts as on; vibrate and silent both show faded.
        ringer.setActivated(am.getRingerMode() == AudioManager.RINGER_MODE_NORMAL);
        rotation.setActivated(Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1);
        for (View v : new View[] {wifi, data, ringer, rotation}) {
            v.setAlpha(v.isActivated() ? 1f : 0.4f);
        }
    }

    public void onDestroy() {
    }
}
