package com.telvavio.slidingmenu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** The settings' exit row broadcasts action_exit_launcher: the activity closes. */
final class ExitLauncherReceiver extends BroadcastReceiver {
    final BaseActivity activity;

    ExitLauncherReceiver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}
