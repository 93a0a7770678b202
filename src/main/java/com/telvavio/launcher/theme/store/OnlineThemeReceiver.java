/*
 * Broadcast receiver bound to one ThemeOnlineView. Every intent it receives triggers refresh,
 * whatever its action.
 */
package com.telvavio.launcher.theme.store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A theme was removed or downloaded: the online list is read again.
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
