package com.telvavio.launcher;

import android.view.ViewTreeObserver;

final class RemoveDrawListenerTask implements Runnable {
    final DrawOnceListener owner;
    private final ViewTreeObserver.OnDrawListener listener;

    RemoveDrawListenerTask(DrawOnceListener owner, ViewTreeObserver.OnDrawListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    public final void run() {
        // The workspace may have been cleared between posting and running, so it is checked again.
        if (Launcher.workspace != null && Launcher.workspace.getViewTreeObserver() != null) {
            Launcher.workspace.getViewTreeObserver().removeOnDrawListener(listener);
        }
    }
}
