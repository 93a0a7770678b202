package com.telvavio.launcher;

import android.view.View;

import com.afollestad.materialdialogs.f;
import com.telvavio.afastwidget.FastWidgetView;

final class DeleteWidgetCallback extends com.afollestad.materialdialogs.k {
    final Launcher launcher;
    private final FastWidgetView widgetView;
    private final SpecialApp item;

    DeleteWidgetCallback(Launcher launcher, FastWidgetView widgetView, SpecialApp item) {
        super();
        this.launcher = launcher;
        this.widgetView = widgetView;
        this.item = item;
    }

    public final void a(f dialog) {
        // Nothing happens unless both the view and the item are set.
        if (widgetView != null && item != null) {
            // The view, launcher entry and database row are removed first. Releasing the host id
            // then runs on a separate thread.
            widgetView.setVisibility(View.GONE);
            launcher.removeAppWidget(item);
            LauncherModel.deleteItemFromDatabase(launcher, item);
            LauncherWidgetHost appwidgethost = launcher.getAppWidgetHost();
            if (appwidgethost != null) {
                new WidgetHostDeleteThread(this, "deleteAppWidgetId", appwidgethost, item).start();
            }
        }
    }
}
