/*
 * Fires the view's long click after the system long-press timeout, but only if the view is still
 * attached and still pressed then.
 */
package com.telvavio.launcher;

import android.view.View;
import android.view.ViewConfiguration;

/** Performs the view's long click once a press lasts the long-press time. */
final class LongPressHelper {
    private final View view;
    private final Runnable check = new Runnable() {
        public void run() {
            if (view.getParent() != null && view.isPressed()) {
                view.performLongClick();
            }
        }
    };

    LongPressHelper(View view) {
        this.view = view;
    }

    void postCheckForLongPress() {
        // Dropping any pending check first makes repeated calls restart the timer rather than
        // queue several long clicks.
        view.removeCallbacks(check);
        view.postDelayed(check, ViewConfiguration.getLongPressTimeout());
    }

    void cancelLongPress() {
        view.removeCallbacks(check);
    }
}
