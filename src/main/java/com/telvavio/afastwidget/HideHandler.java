/*
 * Uses the default Handler constructor, so it runs on the looper of the thread that made it. Every
 * message 1 toggles on view.visible, so one sent before the queued message arrives toggles too,
 * and the queued message still comes afterwards.
 */
package com.telvavio.afastwidget;

import android.os.Handler;
import android.os.Message;

/** Message 1 shows the clean toast and, sent again 2 s later, hides it. */
final class HideHandler extends Handler {
    final CleanToastView view;

    HideHandler(CleanToastView view) {
        this.view = view;
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what != 1) {
            return;
        }
        if (view.visible) {
            view.hide();
        } else {
            view.show();
            sendEmptyMessageDelayed(1, 2000);
        }
    }
}
