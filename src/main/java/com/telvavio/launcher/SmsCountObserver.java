/*
 * On each content change it reads the launcher's unread SMS count on the observer's handler thread
 * and posts it as arg1 of message 2014 to the launcher's message handler.
 */
package com.telvavio.launcher;

import android.database.ContentObserver;
import android.os.Handler;
import android.os.Message;

public final class SmsCountObserver extends ContentObserver {
    final Launcher launcher;

    public SmsCountObserver(Launcher launcher, Handler handler) {
        super(handler);
        this.launcher = launcher;
    }

    @Override
    public final void onChange(boolean selfChange) {
        // Dropping any pending 2014 message first coalesces bursts of changes, so only the newest
        // count reaches the handler.
        launcher.messageHandler.removeMessages(2014);
        Message message = launcher.messageHandler.obtainMessage(2014);
        // The count is read when the change arrives, so each message carries the newest value.
        message.arg1 = launcher.getUnreadSmsCount();
        launcher.messageHandler.sendMessage(message);
    }
}
