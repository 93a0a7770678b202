/*
 * Hands every click to a LayoutChoiceListener made for the same container and dialog, so the
 * tutorial and the guide share one handler.
 */
package com.midelor.allapps;

import android.app.Dialog;
import android.view.View;

/** The tutorial's OK: applies the look chosen there, as the first-use guide does. */
final class TutorialOkListener implements View.OnClickListener {
    private final LayoutChoiceListener choice;

    TutorialOkListener(AllAppsContainerView container, Dialog dialog) {
        choice = new LayoutChoiceListener(container, dialog);
    }

    @Override
    public void onClick(View v) {
        choice.onClick(v);
    }
}
