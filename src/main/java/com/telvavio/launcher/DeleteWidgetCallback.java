package com.telvavio.launcher;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

final class DeleteWidgetCallback extends MaterialDialog.ButtonCallback {
    final Launcher launcher;
    private final FastWidgetView widgetView;
    private final SpecialApp item;

    DeleteWidgetCallback(Launcher launcher, FastWidgetView widgetView, SpecialApp item) {
        super();
        this.launcher = launcher;
        this.widgetView = widgetView;
        this.item = item;
    }

    @Override
    public final void onPositive(MaterialDialog dialog) {
        // Nothing happens unless both the view and the item are set.
        if (widgetView != null && item != null) {
            // The view, launcher entry and database row are removed first. Releasing the host id
            // then runs on a separate thread.
            widgetView.setVisibility(View.GONE);
            launcher.removeAppWidget(item);
            LauncherModel.deleteItem(launcher, item);
            LauncherWidgetHost widgetHost = launcher.getAppWidgetHost();
            if (widgetHost != null) {
                new WidgetHostDeleteThread(this, "deleteAppWidgetId", widgetHost, item).start();
            }
        }
    }
}
