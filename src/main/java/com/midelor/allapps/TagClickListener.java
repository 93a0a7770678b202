/*
 * Click listener holding the container; a click only reads the clicked view's tag and has no other
 * effect.
 */
package com.midelor.allapps;

import android.view.View;

final class TagClickListener implements View.OnClickListener {
    final AllAppsContainerView container;

    TagClickListener(AllAppsContainerView containerView) {
        container = containerView;
    }

    @Override
    public final void onClick(View view) {
        view.getTag();
    }

}
