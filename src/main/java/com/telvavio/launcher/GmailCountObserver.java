package com.telvavio.launcher;

import android.database.ContentObserver;
import android.os.Handler;
import android.os.Message;

public final class GmailCountObserver extends ContentObserver {
    final Launcher launcher;

    public GmailCountObserver(Launcher launcher, Handler handler) {
        super(handler);
        this.launcher = launcher;
    }

    @Override
    public final void onChange(boolean selfChange) {
        // Removing any pending 2015 message first coalesces bursts, so only the latest count is
        // delivered.
        launcher.messageHandler.removeMessages(2015);
        Message message = launcher.messageHandler.obtainMessage(2015);
        message.arg1 = launcher.getUnreadGmailCount();
        launcher.messageHandler.sendMessage(message);
    }
}
