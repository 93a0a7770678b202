/*
 * Base for the drawer's search bar: initialize stores the app list and the result callbacks before
 * it calls onInitialize, so subclasses can use both fields in that hook.
 */
package com.midelor.allapps;

import android.view.View;
import android.view.ViewGroup;

/** The drawer's search bar: its view, focus, and the apps it searches. */
public abstract class BaseSearchController {
    protected AppsList apps;
    protected SearchCallback callbacks;

    public final void initialize(AppsList apps, SearchCallback callbacks) {
        this.apps = apps;
        this.callbacks = callbacks;
        onInitialize();
    }

    /**
     * Does nothing by default; it runs only after apps and callbacks are set.
     */
    protected void onInitialize() {
    }

    public abstract View getView(ViewGroup parent);

    public abstract void focusSearchField();

    public abstract boolean isSearchFieldFocused();

    public abstract void reset();

    /** True while no search is typed or shown. */
    public abstract boolean isIdle();
}
