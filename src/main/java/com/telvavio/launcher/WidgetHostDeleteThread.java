package com.telvavio.launcher;

/**
 * Releases item.appWidgetId from the given host on its own named thread. The id is read when the
 * thread runs.
 */
final class WidgetHostDeleteThread extends Thread {
    final DeleteWidgetCallback owner;
    private final LauncherWidgetHost host;
    private final SpecialApp item;

    WidgetHostDeleteThread(DeleteWidgetCallback owner, String name, LauncherWidgetHost host, SpecialApp item) {
        super(name);
        this.owner = owner;
        this.host = host;
        this.item = item;
    }

    public final void run() {
        host.deleteAppWidgetId(item.appWidgetId);
    }
}
