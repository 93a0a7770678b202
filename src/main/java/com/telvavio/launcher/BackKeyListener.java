package com.telvavio.launcher;

import android.view.KeyEvent;
import android.view.View;

final class BackKeyListener implements View.OnKeyListener {
    final Launcher launcher;

    BackKeyListener(Launcher launcher) {
        super();
        this.launcher = launcher;
    }

    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        if (((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME))
                && launcher.popup != null && launcher.popup.isShowing()) {
            launcher.popup.dismiss();
        }
        // Returns false even after dismissing, so the key still reaches other handlers. This fires
        // on both down and up.
        return false;
    }
}
