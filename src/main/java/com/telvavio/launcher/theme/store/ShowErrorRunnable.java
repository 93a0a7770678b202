/*
 * Shows a short toast from a fixed string resource on the main thread; CopyFileTask posts it after
 * a failed save.
 */
package com.telvavio.launcher.theme.store;

import android.widget.Toast;

final class ShowErrorRunnable
        implements Runnable {
    ShowErrorRunnable(CopyFileTask task) {
        this.task = task;
    }

    final CopyFileTask task;

    public final void run() {
        Toast.makeText(this.task.activity, 2131559193, Toast.LENGTH_SHORT).show();
    }
}
