package com.telvavio.launcher;

import android.view.View;
import android.widget.TextView;

import com.telvavio.launcher.util.Analytics;

final class HomeSelectClickListener implements View.OnClickListener {
    final Launcher launcher;
    private final TextView label;

    HomeSelectClickListener(final Launcher launcher, TextView label) {
        super();
        this.launcher = launcher;
        this.label = label;
    }

    public final void onClick(View view) {
        // Only a click on an unselected view acts. Clicking it again neither resets the default
        // page nor logs again.
        if (!view.isSelected()) {
            view.setSelected(true);
            launcher.workspace.setCurrentPageAsDefault();
            label.setVisibility(View.VISIBLE);
            Analytics.logEvent("EditMode", "SelectHome");
        }
    }

}
