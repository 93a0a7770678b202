/*
 * Abstract frame layout that drawer containers extend. After each layout it records the content
 * rectangle inside its padding, and after inflation it finds the bottom panel. Padding updates all
 * go to the subclass hook onUpdateBackgroundAndPaddings with the current padding. Subclasses
 * supply the list and paged views; the bottom-bar and search-bar flags are only stored here.
 */
package com.midelor;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.rey.material.widget.FloatingActionMenu;

/** A drawer view: its content area, search bar state, and the background and paddings around them. */
public abstract class BaseContainerView extends FrameLayout {
    /** A bar below the drawer's content that shows the state of the search. */
    public interface BottomBar {
        void refresh();
    }

    /** The drawer's content inside its padding; touches outside it close the drawer. */
    protected final Rect contentBounds = new Rect();
    /**
     * Null means the container has no bottom bar, as hasBottomBar reports.
     */
    protected BottomBar bottomBar;
    protected int bottomBarHeight;
    /** The edit-mode bar of the pages. */
    protected View bottomPanel;
    protected LinearLayout topPanel;
    protected Button actionButton;
    protected FloatingActionMenu bottomFloatingMenu;
    private boolean hasSearchBar;

    public BaseContainerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Looked up after inflation, once the children exist; it is null if the layout has no such
        // view, and isBottomBarShown allows for that.
        bottomPanel = findViewById(ViewIds.bottomPanel);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Rectangle inside the padding: a 1080×1920 view with 16 px padding on every side gives
        // (16, 16, 1064, 1904).
        contentBounds.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom());
    }

    public final void updatePaddings() {
        updateBackgroundAndPaddings(true);
    }

    protected final void updateBackgroundAndPaddings(boolean force) {
        // The Rect's four fields carry padding insets, not coordinates.
        onUpdateBackgroundAndPaddings(new Rect(getPaddingLeft(), getPaddingTop(), getPaddingRight(),
                getPaddingBottom()));
    }

    protected abstract void onUpdateBackgroundAndPaddings(Rect padding);

    public final boolean hasBottomBar() {
        return bottomBar != null;
    }

    public final boolean isBottomBarShown() {
        // False when no panel was found or the panel is gone or invisible.
        return bottomPanel != null && bottomPanel.getVisibility() == VISIBLE;
    }

    public final boolean hasSearchBar() {
        return hasSearchBar;
    }

    public final void setHasSearchBar(boolean hasSearchBar) {
        this.hasSearchBar = hasSearchBar;
    }

    /** The paddings depend on whether the search bar shows. */
    protected final void onSearchBarVisibilityChanged() {
        // Runs the same padding update as updatePaddings.
        updateBackgroundAndPaddings(true);
    }

    public abstract BaseRecyclerView getRecyclerView();

    protected abstract AppsCustomizePagedView getPagedView();
}
