package com.telvavio.launcher;

import android.os.AsyncTask;

/**
 * Loads items off the UI thread. It then publishes them statically and notifies the launcher on
 * the UI thread.
 */
final class ModelLoadTask extends AsyncTask {
    final Launcher launcher;

    ModelLoadTask(Launcher launcher) {
        this.launcher = launcher;
    }

    protected final Object doInBackground(Object params[]) {
        ItemHolder itemholder = new ItemHolder();
        Launcher.loadItemsInto(launcher, itemholder);
        return itemholder;
    }

    protected final void onPostExecute(Object result) {
        // The static field is set before onItemsLoaded so the callback can read it.
        Launcher.preloadedItems = (ItemHolder) result;
        launcher.onItemsLoaded();
    }
}
