/*
 * Ignores what the intent carries and asks WifiManager directly whether Wi-Fi is enabled. The
 * answer is stored in service.wifiEnabled before the notification that reads it is refreshed.
 */
package com.telvavio.tools;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

/**
 * Registered by NotificationService while the tools notification shows: on a connectivity change
 * (and once on registering, the broadcast being sticky) the Wi-Fi icon follows the radio's state.
 */
final class ConnectivityReceiver extends BroadcastReceiver {
    final NotificationService service;

    ConnectivityReceiver(NotificationService service) {
        this.service = service;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        WifiManager wifiManager = (WifiManager) service.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Enabled means the radio is on, whether or not a network is joined.
        service.wifiEnabled = wifiManager.isWifiEnabled();
        service.refreshNotification();
    }
}
