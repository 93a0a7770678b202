/*
 * Shows and hides the floating action menu from the scroll state of the apps list, and passes
 * clicks on the menu's two option buttons to the launcher callbacks. fabShown holds the last
 * requested state, so showFab and hideFab post their runnable only when that state changes. The
 * runnables run the animation, and in the scale style their animator listeners also enable or
 * disable the menu. The scale style is worked out on each call by comparing the context's package
 * name with one fixed name.
 */
package com.midelor.allapps;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.midelor.ScrollStateListener;
import com.midelor.ViewIds;
import com.rey.material.widget.FloatingActionButton;
import com.rey.material.widget.FloatingActionMenu;

/**
 * Shows and hides the floating action menu as the list scrolls.
 */
public final class FabScrollController extends RecyclerView.OnScrollListener implements View.OnClickListener,
        ScrollStateListener {
    FloatingActionMenu fabMenu;
    AllAppsContainerView container;
    private RecyclerView recyclerView;
    /**
     * Starts true, so the first hide request after construction posts the hide runnable.
     */
    private boolean fabShown = true;
    FloatingActionButton fabExtra;
    private FloatingActionButton fabPrimary;
    private FloatingActionButton fabSecondary;
    /**
     * There is a single instance of each runnable, so HideFabRunnable and ShowFabRunnable can find
     * it by identity when they call removeCallbacks on the menu's handler.
     */
    Runnable showRunnable = new ShowFabRunnable(this);
    Runnable hideRunnable = new HideFabRunnable(this);

    /**
     * Registers no scroll listener and leaves fabExtra and recyclerView unset, so it only wires
     * the two option buttons to onClick.
     */
    public FabScrollController(AllAppsContainerView container,
                               FloatingActionMenu menu) {
        this.fabMenu = menu;
        this.container = container;
        fabPrimary = (FloatingActionButton) this.fabMenu
                .findViewById(ViewIds.fab_first_option);
        fabSecondary = (FloatingActionButton) this.fabMenu
                .findViewById(ViewIds.fab_second_option);
        this.fabPrimary.setOnClickListener(this);
        this.fabSecondary.setOnClickListener(this);
    }

    public FabScrollController(AllAppsContainerView container,
                               FloatingActionMenu menu, RecyclerView appsRecyclerView) {
        this.fabMenu = menu;
        this.container = container;
        recyclerView = appsRecyclerView;
        fabExtra = (FloatingActionButton) this.fabMenu
                .findViewById(ViewIds.fab_extra);
        fabPrimary = (FloatingActionButton) this.fabMenu
                .findViewById(ViewIds.fab_first_option);
        fabSecondary = (FloatingActionButton) this.fabMenu
                .findViewById(ViewIds.fab_second_option);
        this.fabPrimary.setOnClickListener(this);
        this.fabSecondary.setOnClickListener(this);
        // Registering on the list is what makes onScrollStateChanged drive the menu.
        recyclerView.addOnScrollListener(this);
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // When scrolling stops with the first visible item at 0 or 1 the menu is shown; any other
        // state hides it. The scale style is excluded from both paths.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // The cast needs a LinearLayoutManager; any other layout manager throws
            // ClassCastException here.
            LinearLayoutManager lm = (LinearLayoutManager)
                    recyclerView.getLayoutManager();
            if ((lm.findFirstVisibleItemPosition() == 0 || lm.findFirstVisibleItemPosition() == 1) && !isScaleFabStyle(container.context.getPackageName())) {
                showFab();
            }
        } else {
            if (!isScaleFabStyle(container.context.getPackageName()))
                hideFab();
        }
    }

    /**
     * Shows the menu whenever the first visible item is 0 or 1, in any style, and hides it
     * otherwise. In the scale style, when the menu is still enabled, fabShown is forced to true
     * first, so the hideFab call below posts a hide even if the last request was already a hide.
     */
    @Override
    public final void updateFabVisibility(RecyclerView recyclerView) {
        LinearLayoutManager lm = (LinearLayoutManager) recyclerView
                .getLayoutManager();
        if (lm.findFirstVisibleItemPosition() == 0 || lm.findFirstVisibleItemPosition() == 1) {
            showFab();
        } else {
            if (isScaleFabStyle(container.context.getPackageName())) {
                if (lm.findFirstVisibleItemPosition() == 0 || lm.findFirstVisibleItemPosition() == 1) {

                } else if (fabMenu != null && fabMenu.isEnabled()) {
                    fabShown = true;
                }
            }
            hideFab();
        }
    }

    /**
     * Only acts on a change: two hides in a row post the runnable once, because the second call
     * sees fabShown false.
     */
    private void hideFab() {
        if (fabShown) {
            fabShown = false;
            fabMenu.post(hideRunnable);
        }
    }

    /**
     * The scale style delays the show by 800 ms. A hide run in that window removes the pending
     * showRunnable, so a quick scroll that goes on never shows the menu.
     */
    private void showFab() {
        if (!fabShown) {
            fabShown = true;
            if (isScaleFabStyle(container.context.getPackageName())) {
                fabMenu.postDelayed(showRunnable, 800L);
            } else {
                fabMenu.post(showRunnable);
            }
        }
    }

    /**
     * Each id is checked on its own. While launcherCallbacks is null the click does nothing and
     * the menu stays open.
     */
    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.fab_first_option && container.launcherCallbacks != null) {
            container.launcherCallbacks.onPrimaryMenuOption();
            fabMenu.close();
        }
        if (id == ViewIds.fab_second_option && container.launcherCallbacks != null) {
            container.launcherCallbacks.onSecondaryMenuOption();
            fabMenu.close();
        }
    }

    /**
     * A null package name gives false, which is the same as any non-matching name.
     */
    static boolean isScaleFabStyle(String packageName) {
        return packageName != null && TextUtils.equals(packageName, "com.telvavio.launcher");
    }
}
