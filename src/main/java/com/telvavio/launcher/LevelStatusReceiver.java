/*
 * Copies the battery level and charging state from each battery broadcast into the launcher's
 * fields, then calls Launcher.updateBatteryState once both fields are set.
 */
package com.telvavio.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

final class LevelStatusReceiver extends BroadcastReceiver {
    final Launcher launcher;

    LevelStatusReceiver(Launcher launcher) {
        super();
        this.launcher = launcher;
    }

    public final void onReceive(Context context, Intent intent) {
        // This is the raw EXTRA_LEVEL value, or 0 when the extra is missing.
        launcher.batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        // Only CHARGING counts as charging. FULL, NOT_CHARGING, UNKNOWN and a missing status (0)
        // all set charging to false.
        switch (intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0)) {
            case BatteryManager.BATTERY_STATUS_CHARGING:
                launcher.charging = true;
                break;
            case BatteryManager.BATTERY_STATUS_DISCHARGING:
            default:
                launcher.charging = false;
        }
        Launcher.updateBatteryState(launcher);
    }
}
