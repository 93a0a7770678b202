package com.midelor.allapps;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class ViewSwitchListener implements View.OnClickListener {
    final AllAppsContainerView container;
    private final LinearLayout layout;
    private final Button button;
    private final RelativeLayout layout1;
    private final TextView label;

    ViewSwitchListener(AllAppsContainerView containerView,
                       LinearLayout ll, Button b,
                       RelativeLayout rl, TextView t) {
        container = containerView;
        layout = ll;
        button = b;
        layout1 = rl;
        label = t;
    }

    @Override
    public final void onClick(View v) {
        // Moves the dialog to its second page: hides layout and button, then shows layout1, the OK
        // button and label.
        layout.setVisibility(View.GONE);
        button.setVisibility(View.GONE);
        layout1.setVisibility(View.VISIBLE);
        container.dialogOkButton.setVisibility(View.VISIBLE);
        label.setVisibility(View.VISIBLE);
        // The guide animation starts only if the container has already created it.
        if (container.guideAnimation != null) {
            container.guideAnimation.start();
        }
    }
}
