package com.telvavio.launcher.theme.store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A theme was removed: it goes back to the online list.
 */
class OnlineThemeReceiver extends BroadcastReceiver {
    final ThemeOnlineView view;

    OnlineThemeReceiver(ThemeOnlineView view) {
        this.view = view;
    }

    public void onReceive(Context context, Intent intent) {
        this.view.refresh();
    }
}
