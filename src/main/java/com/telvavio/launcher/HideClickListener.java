package com.telvavio.launcher;

import android.view.View;

final class HideClickListener implements View.OnClickListener {
    final Launcher launcher;

    HideClickListener(Launcher launcher) {
        this.launcher = launcher;
    }

    /**
     * Any click on the attached view hides the launcher overlay.
     */
    public final void onClick(View view) {
        launcher.hideOverlay();
    }
}
