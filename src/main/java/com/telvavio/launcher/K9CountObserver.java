package com.telvavio.launcher;

import android.database.ContentObserver;
import android.os.Handler;
import android.os.Message;

import com.telvavio.launcher.util.SystemStateUtils;

public final class K9CountObserver extends ContentObserver {
    final Launcher launcher;

    public K9CountObserver(Launcher launcher, Handler handler) {
        super(handler);
        this.launcher = launcher;
    }

    @Override
    public final void onChange(boolean selfChange) {
        // Removing any pending 2016 message first coalesces bursts, so only the latest count is
        // delivered.
        launcher.messageHandler.removeMessages(2016);
        Message message = launcher.messageHandler.obtainMessage(2016);
        message.arg1 = SystemStateUtils.getK9UnreadCount(launcher);
        launcher.messageHandler.sendMessage(message);
    }
}
