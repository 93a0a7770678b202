/*
 * BatteryPanel registers this receiver for battery-change broadcasts; each one writes the integer
 * "level" extra as a percentage into the panel's label, or 0% when the extra is absent.
 */
package com.telvavio.slidingmenu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class BatteryLevelReceiver extends BroadcastReceiver {
    final BatteryPanel panel;

    BatteryLevelReceiver(BatteryPanel panel) {
        this.panel = panel;
    }

    public final void onReceive(Context context, Intent intent) {
        this.panel.batteryLevelText.setText(intent.getIntExtra("level", 0) + "%");
    }
}
