/*
 * Keeps the activity it was built for and finishes it on any broadcast it receives; which
 * broadcasts arrive depends on how it is registered.
 */
package com.telvavio.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Closes the hidden-apps screen when the screen goes off, so it isn't left on display. */
final class ScreenOffReceiver extends BroadcastReceiver {
    private final HideAppsShowActivity activity;

    ScreenOffReceiver(HideAppsShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}
