/*
 * Shows the launcher's ringerIcon when the phone is silent or on vibrate, and removes it when the
 * ringer is normal.
 */
package com.telvavio.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;

final class RingerModeReceiver extends BroadcastReceiver {
    final Launcher launcher;

    RingerModeReceiver(Launcher launcher) {
        super();
        this.launcher = launcher;
    }

    public final void onReceive(Context context, Intent intent) {
        // The mode is read fresh from AudioManager rather than from the intent, so any broadcast
        // triggers a check of the current state. A mode not listed here leaves the icon's
        // visibility unchanged.
        switch (((AudioManager) launcher.getApplicationContext().getSystemService(Context.AUDIO_SERVICE)).getRingerMode()) {
            case AudioManager.RINGER_MODE_NORMAL:
                // GONE is used rather than INVISIBLE, so the hidden icon takes up no layout space.
                launcher.ringerIcon.setVisibility(View.GONE);
                break;
            case AudioManager.RINGER_MODE_SILENT:
                launcher.ringerIcon.setVisibility(View.VISIBLE);
                break;
            case AudioManager.RINGER_MODE_VIBRATE:
                launcher.ringerIcon.setVisibility(View.VISIBLE);
        }
    }
}
