/*
 * Passes focus on: whenever the listened view gains focus, the container's apps recycler view
 * requests focus instead. Losing focus does nothing.
 */
package com.midelor.allapps;

import android.view.View;

final class FocusForwardListener implements View.OnFocusChangeListener {
    final AllAppsContainerView container;

    FocusForwardListener(AllAppsContainerView containerView) {
        container = containerView;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            container.appsRecyclerView.requestFocus();
        }
    }
}
