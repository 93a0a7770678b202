/*
 * The listener gets the list itself, so it can read the list's layout manager.
 */
package com.midelor;

import android.support.v7.widget.RecyclerView;

/** Told after the app list scrolled, to show or hide a floating menu. */
public interface ScrollStateListener {
    void updateFabVisibility(RecyclerView recyclerView);
}
