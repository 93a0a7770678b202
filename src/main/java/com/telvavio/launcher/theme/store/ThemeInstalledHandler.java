/*
 * A handler with no messages of its own: handleMessage only calls the default implementation,
 * while posted runnables still run.
 */
package com.telvavio.launcher.theme.store;

import android.os.Handler;
import android.os.Message;

class ThemeInstalledHandler extends Handler
{
    final ThemeInstalledView view;

    ThemeInstalledHandler(ThemeInstalledView view)
    {
        this.view = view;
    }

    public void handleMessage(Message message)
    {
        super.handleMessage(message);
    }
}
