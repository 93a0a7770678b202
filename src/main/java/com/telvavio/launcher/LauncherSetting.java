package com.telvavio.launcher;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceActivity;
import android.provider.Settings;

/** The settings screen (F09); here only the battery-saver entry the sidebar opens. */
public class LauncherSetting extends PreferenceActivity {
    /** Opens the system's battery saver screen, else its battery usage screen. */
    public static void openBatterySaver(Context context) {
        try {
            context.startActivity(new Intent(Settings.ACTION_BATTERY_SAVER_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_POWER_USAGE_SUMMARY).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
