/*
 * Passes each vertical scroll delta to the owner's onUpdateScrollbar; the horizontal delta is
 * dropped.
 */
package com.midelor.allapps;

import android.support.v7.widget.RecyclerView;

/** Moves the fast-scroll thumb as the list scrolls. */
final class ScrollListener extends RecyclerView.OnScrollListener {
    private final AllAppsRecyclerView owner;

    ScrollListener(AllAppsRecyclerView owner) {
        this.owner = owner;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        owner.onUpdateScrollbar(dy);
    }
}
