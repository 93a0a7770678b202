/*
 * Feeds each battery broadcast it receives into the icon. setupView gets the EXTRA_LEVEL and
 * EXTRA_STATUS integers, each 0 when the intent lacks it, so a broadcast without extras shows
 * level 0.
 */
package com.telvavio.afastwidget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/** The battery widget follows the battery's level and state. */
final class BatteryReceiver extends BroadcastReceiver {
    final BatteryIcon icon;

    BatteryReceiver(BatteryIcon icon) {
        this.icon = icon;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        icon.setupView(intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0), intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0));
    }
}
