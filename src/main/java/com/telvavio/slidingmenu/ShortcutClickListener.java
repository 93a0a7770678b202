/*
 * Flips the pager to page 1 when it shows page 0, and back to page 0 from any other page, so it
 * assumes a pager of exactly two pages.
 */
package com.telvavio.slidingmenu;

import android.view.View;

/** A tap on the page indicator turns the quick-toggles pager to its other page. */
final class ShortcutClickListener implements View.OnClickListener {
    final ShortcutContainerView container;

    ShortcutClickListener(ShortcutContainerView container) {
        this.container = container;
    }

    @Override
    public final void onClick(View v) {
        container.pager.setCurrentItem(container.pager.getCurrentItem() == 0 ? 1 : 0);
    }
}
