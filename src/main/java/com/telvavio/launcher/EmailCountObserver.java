package com.telvavio.launcher;

import android.database.ContentObserver;
import android.os.Handler;
import android.os.Message;

import com.telvavio.launcher.util.SystemStateUtils;

public final class EmailCountObserver extends ContentObserver {
    final Launcher launcher;

    public EmailCountObserver(Launcher launcher, Handler handler) {
        super(handler);
        this.launcher = launcher;
    }

    @Override
    public final void onChange(boolean selfChange) {
        // Removing any pending 2017 message first coalesces bursts, so only the latest count is
        // delivered.
        launcher.messageHandler.removeMessages(2017);
        Message message = launcher.messageHandler.obtainMessage(2017);
        message.arg1 = SystemStateUtils.getEmailUnreadCount(launcher);
        launcher.messageHandler.sendMessage(message);
    }
}
