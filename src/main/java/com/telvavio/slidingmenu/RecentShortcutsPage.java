/*
 * Shows a brightness bar on a sidebar page and keeps every copy of it in step. Dragging the bar
 * only broadcasts the new value inside this app. changeBrightness writes the value to the system
 * settings and to the launcher window, then calls updateBrightness. updateBrightness records the
 * value in the static brightnessProgress and moves the bar found in the launcher's views. A page
 * built later starts from that static value, and falls back to the system setting while it is
 * still -1.
 */
package com.telvavio.slidingmenu;

import com.telvavio.launcher.R;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.telvavio.launcher.Launcher;

/** The sidebar's first quick-toggles page; its brightness bar follows the launcher's broadcasts. */
public class RecentShortcutsPage extends LinearLayout implements SeekBar.OnSeekBarChangeListener {
    /** The brightness the page's bar shows, 0-255. */
    static int brightnessProgress = -1;
    private final Handler handler;
    final SeekBar brightnessBar;

    public RecentShortcutsPage(Context context, Handler handler) {
        super(context);
        this.handler = handler;
        LayoutInflater.from(context).inflate(R.layout.recent_shortcuts_page, this);
        brightnessBar = (SeekBar) findViewById(R.id.brightness_bar);
        brightnessBar.setMax(255);
        // A stored value of 0 or more wins; otherwise the system level is read, with 128 when the
        // setting is absent.
        brightnessBar.setProgress(brightnessProgress >= 0 ? brightnessProgress
                : Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128));
        // The listener is attached after the first setProgress, so the initial value is never
        // reported as a change.
        brightnessBar.setOnSeekBarChangeListener(this);
    }

    /** The user moves the bar: the launcher sets the brightness (also from the floating sidebar). */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only drags are broadcast. The setProgress in updateBrightness arrives with fromUser
        // false, which keeps each change from looping back into another broadcast.
        if (fromUser) {
            Intent intent = new Intent("com.telvavio.launcher.ACTION_TOUCHER_CHANGE_BRIGHTNESS");
            // setPackage limits delivery to this app's own receivers.
            intent.setPackage(getContext().getPackageName());
            getContext().sendBroadcast(intent.putExtra("extra_change_brightness_progress", progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public void onDestroy() {
        brightnessBar.setOnSeekBarChangeListener(null);
    }

    /** Sets the screen brightness (0-255) on the system and on the launcher's window. */
    public static void changeBrightness(int progress, Launcher launcher) {
        ContentResolver resolver = launcher.getContentResolver();
        // Manual mode is written first so the system uses the level stored next rather than its
        // automatic one.
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, progress);
        WindowManager.LayoutParams params = launcher.getWindow().getAttributes();
        // Window brightness runs from 0 to 1, so 255 gives 1.0 and 128 gives about 0.5.
        params.screenBrightness = progress / 255f;
        launcher.getWindow().setAttributes(params);
        updateBrightness(progress, launcher);
    }

    /** The brightness changed elsewhere (the notification toolbar): the bar shows it. */
    public static void updateBrightness(int progress, Launcher launcher) {
        brightnessProgress = progress;
        // When no bar with this id is in the launcher's views, only the static value changes, and
        // a page built later starts from it.
        SeekBar bar = (SeekBar) launcher.findViewById(R.id.brightness_bar);
        if (bar != null) {
            bar.setProgress(progress);
        }
    }
}
