/*
 * Frees memory on a background thread and reports the gain in a toast window. doInBackground
 * measures available memory, runs the cleanup and measures again. onPostExecute runs on the UI
 * thread and shows the difference in whole megabytes through the service's shared CleanToastView.
 */
package com.telvavio.tools;

import android.os.AsyncTask;

import com.telvavio.afastwidget.CleanToastView;
import com.telvavio.cleanupwidget.MemoryInfo;
import com.telvavio.launcher.R;

/**
 * The clean-memory button of the tools notification: background processes are killed off the UI
 * thread, then the memory freed is shown in the service's clean toast.
 */
final class BackgroundActionTask extends AsyncTask<Integer, Void, Long> {
    final NotificationService service;

    BackgroundActionTask(NotificationService service) {
        this.service = service;
    }

    @Override
    protected final Long doInBackground(Integer... params) {
        long before = MemoryInfo.getAvailableMemory(service);
        MemoryInfo.cleanMemory(service);
        // The result is zero or negative when other processes took memory meanwhile, and the check
        // below treats both as nothing freed.
        return MemoryInfo.getAvailableMemory(service) - before;
    }

    @Override
    protected final void onPostExecute(Long freed) {
        if (service.cleanToastView == null) {
            service.cleanToastView = new CleanToastView(service);
        }
        // The shift divides by 1,048,576, so 157,286,400 becomes 150, and any gain below that
        // divisor becomes 0.
        long megabytes = freed >> 20;
        service.cleanToastView.setMessage(megabytes <= 0 ? service.getString(R.string.tools_clean_nothing)
                : service.getString(R.string.tools_clean_freed, megabytes));
        service.cleanToastView.addToWindow();
    }
}
