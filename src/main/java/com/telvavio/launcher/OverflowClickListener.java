package com.telvavio.launcher;

import android.view.View;

final class OverflowClickListener implements View.OnClickListener {
    final Launcher launcher;

    OverflowClickListener(Launcher launcher) {
        this.launcher = launcher;
    }

    /**
     * Any click on the attached view opens the overflow menu.
     */
    public final void onClick(View view) {
        launcher.showOverflowMenu();
    }
}
