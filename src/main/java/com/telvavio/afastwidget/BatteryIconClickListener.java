/*
 * Click handler for the battery icon that starts the ACTION_POWER_USAGE_SUMMARY activity and drops
 * the click when no activity handles it.
 */
package com.telvavio.afastwidget;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

/** A tap on the battery widget opens the system's battery use screen. */
final class BatteryIconClickListener implements View.OnClickListener {
    final BatteryIcon icon;

    BatteryIconClickListener(BatteryIcon icon) {
        this.icon = icon;
    }

    @Override
    public void onClick(View v) {
        try {
            // The icon's context is used, not the tapped v; FLAG_ACTIVITY_NEW_TASK lets a context
            // that is not an activity start it.
            icon.getContext().startActivity(new Intent(Intent.ACTION_POWER_USAGE_SUMMARY).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            // no battery screen on this device
        }
    }
}
