/*
 * Watches content changes and, for each one, sends the launcher's current missed-call count to the
 * launcher's message handler as arg1 of message 2013.
 */
package com.telvavio.launcher;

import android.database.ContentObserver;
import android.os.Handler;
import android.os.Message;

public final class MissedCallCountObserver extends ContentObserver {
    final Launcher launcher;

    public MissedCallCountObserver(Launcher launcher, Handler handler) {
        super(handler);
        this.launcher = launcher;
    }

    @Override
    public final void onChange(boolean selfChange) {
        // Removing any pending 2013 message first coalesces bursts, so only the newest missed-call
        // count is delivered.
        launcher.messageHandler.removeMessages(2013);
        Message message = launcher.messageHandler.obtainMessage(2013);
        // The count is read when the change arrives, so the message carries the value at that
        // moment.
        message.arg1 = launcher.getMissedCallCount();
        launcher.messageHandler.sendMessage(message);
    }
}
