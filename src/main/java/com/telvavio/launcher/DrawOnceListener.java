package com.telvavio.launcher;

import android.view.ViewTreeObserver;

final class DrawOnceListener implements ViewTreeObserver.OnDrawListener {
    final Launcher launcher;
    private boolean drawn;

    DrawOnceListener(Launcher launcher) {
        super();
        this.launcher = launcher;
        drawn = false;
    }

    public final void onDraw() {
        // onDraw fires every frame; this flag limits the work to the first frame.
        if (drawn) {
            return;
        }
        drawn = true;
        if (Launcher.workspace != null) {
            Launcher.workspace.postDelayed(launcher.postDrawRunnable, 500L);
            // A draw listener cannot be removed inside onDraw, so removal is posted. The flag
            // covers frames drawn before then.
            Launcher.workspace.post(new RemoveDrawListenerTask(this, this));
        }
    }
}
