package com.telvavio.launcher;

import android.view.View;

/**
 * Forwards every click to handleFirstClick, whichever view was clicked.
 */
final class FirstClickListener implements View.OnClickListener {
    final Launcher launcher;

    FirstClickListener(Launcher launcher) {
        super();
        this.launcher = launcher;
    }

    public final void onClick(View view) {
        launcher.handleFirstClick();
    }
}
