/*
 * Shows the search filter popup beside the clicked view. The popup layout is inflated once and
 * kept on the AppsSearchView for reuse, while every click wraps it in a new PopupWindow.
 */
package com.telvavio.launcher;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * search pop up click listener
 */

final class SearchPopupClickListener implements View.OnClickListener {
        final AppsSearchView searchView;
    SearchPopupClickListener(final AppsSearchView appsSearchView) {
        searchView = appsSearchView;
    }

    @Override
    public final void onClick(final View view) {
        if (searchView.popupLayout == null) {
            searchView.popupLayout = (LinearLayout) LayoutInflater.from(searchView.context).inflate(R.layout.
                    livefilter_pop, null);
            // Touch events go to the search view and key events to a PopupKeyListener built around
            // this listener. The layout is made focusable so it can take key input.
            searchView.popupLayout.setOnTouchListener(searchView);
            searchView.popupLayout.setFocusableInTouchMode(true);
            searchView.popupLayout.setFocusable(true);
            searchView.popupLayout.setOnKeyListener(new PopupKeyListener(this));
        }
        searchView.popup = new PopupWindow(searchView.popupLayout);
        searchView.popup.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        searchView.popup.setFocusable(true);
        searchView.popup.setTouchable(true);
        searchView.popup.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        AppsSearchView.setupSearchPopup(searchView);
        searchView.popup.setAnimationStyle(R.style.PopupAnimation);
        // A view at left 100 and bottom 60 puts the popup at (60, 40).
        searchView.popup.showAtLocation(view, Gravity.NO_GRAVITY, view.getLeft() - 40, view.getBottom() - 20);
    }
}
