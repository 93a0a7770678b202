package com.telvavio.launcher;

/**
 * Releases one widget id from the launcher's widget host on its own named thread.
 */
final class WidgetDeleteThread extends Thread {
    final Launcher launcher;
    private final int widgetId;

    WidgetDeleteThread(Launcher launcher, String name, int widgetId) {
        super(name);
        this.launcher = launcher;
        this.widgetId = widgetId;
    }

    public final void run() {
        launcher.appWidgetHost.deleteAppWidgetId(widgetId);
    }
}
