/*
 * Subclasses AppWidgetHost without adding behaviour, passing the given host id straight to the
 * platform host.
 */
package com.telvavio.launcher;

import android.appwidget.AppWidgetHost;
import android.content.Context;

/** The launcher's app-widget host: it holds the ids of the desktop's widgets. */
public class LauncherWidgetHost extends AppWidgetHost {
    public LauncherWidgetHost(Context context, int hostId) {
        super(context, hostId);
    }
}
