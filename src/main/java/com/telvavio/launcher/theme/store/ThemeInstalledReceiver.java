/*
 * Refreshes the installed-theme view on every broadcast it receives, whatever the intent's action
 * or extras.
 */
package com.telvavio.launcher.theme.store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ThemeInstalledReceiver extends BroadcastReceiver
{
    final ThemeInstalledView view;

    ThemeInstalledReceiver(ThemeInstalledView view)
    {
        this.view = view;
    }

    public void onReceive(Context context, Intent intent)
    {
        this.view.refresh();
    }
}
