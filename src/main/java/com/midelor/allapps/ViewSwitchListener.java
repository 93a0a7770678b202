/*
 * Switches a dialog from its choice page to its tutorial page on click. It holds the views of both
 * pages, hides the choice views, shows the tutorial views and the container's OK button, and
 * starts the container's guide animation when there is one.
 */
package com.midelor.allapps;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class ViewSwitchListener implements View.OnClickListener {
    final AllAppsContainerView container;
    private final LinearLayout choiceLayout;
    private final Button switchButton;
    private final RelativeLayout tutorialLayout;
    private final TextView tutorialText;

    ViewSwitchListener(AllAppsContainerView containerView,
                       LinearLayout choiceLayout, Button switchButton,
                       RelativeLayout tutorialLayout, TextView tutorialText) {
        container = containerView;
        this.choiceLayout = choiceLayout;
        this.switchButton = switchButton;
        this.tutorialLayout = tutorialLayout;
        this.tutorialText = tutorialText;
    }

    @Override
    public final void onClick(View v) {
        // Moves the dialog to its second page: hides the choices and the switch button, then shows
        // the tutorial, the OK button and the tutorial text.
        choiceLayout.setVisibility(View.GONE);
        switchButton.setVisibility(View.GONE);
        tutorialLayout.setVisibility(View.VISIBLE);
        container.dialogOkButton.setVisibility(View.VISIBLE);
        tutorialText.setVisibility(View.VISIBLE);
        // The page still switches when the container has no guide animation; only the animation is
        // skipped.
        if (container.guideAnimation != null) {
            container.guideAnimation.start();
        }
    }
}
