/*
 * View click handler that dismisses the Dialog supplied at construction on every click, ignoring
 * which view fired it, so one instance can serve several views.
 */
package com.telvavio.launcher;

import android.app.Dialog;
import android.view.View;

/**
 * dimiss dialog click listener
 */

final class DismissDialogClickListener implements View.OnClickListener {
    final LauncherSetting settings;
    private final Dialog dialog;
    DismissDialogClickListener(final LauncherSetting stgs, final Dialog dialog) {
        settings = stgs;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        this.dialog.dismiss();
    }
}
