package com.telvavio.launcher;

import android.view.View;
import android.widget.Advanceable;

final class AdvanceViewRunnable implements Runnable {
    final WidgetMessageHandler handler;
    private final View view;

    AdvanceViewRunnable(WidgetMessageHandler handler, View view) {
        this.handler = handler;
        this.view = view;
    }

    /**
     * The view was checked to be Advanceable before this was posted, so the cast holds.
     */
    public final void run() {
        ((Advanceable) view).advance();
    }
}
