package com.telvavio.launcher;

import android.appwidget.AppWidgetHostView;

final class WidgetSizeRunnable implements Runnable {
    final Launcher launcher;
    private final int position;
    private final AppWidgetHostView hostView;

    WidgetSizeRunnable(Launcher launcher, int position, AppWidgetHostView hostView) {
        this.launcher = launcher;
        this.position = position;
        this.hostView = hostView;
    }

    /**
     * Spans are read from pendingWidgetInfo when this runs, not when it is built, so it must still
     * be set by then.
     */
    public final void run() {
        Launcher.restoreWidgetView(launcher,
                position,
                launcher.pendingWidgetInfo.spanX,
                launcher.pendingWidgetInfo.spanY,
                hostView);
    }
}
