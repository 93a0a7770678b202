/*
 * Search-mode form of the app drawer. It locks scrolling and opens an actions popup from the
 * search_actions view. The chosen popup action is applied to the first item of the filtered
 * adapter through SearchItemActionListener. Closing the drawer and dismissing the keyboard are
 * left to the drawer's own methods.
 */
package com.telvavio.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.midelor.AppInfo;

/**
 * The list drawer as the Launcher shows it: its rows carry the mark that locates an app on the
 * desktop, and its actions popup adds, uninstalls or locates the first app the search shows. The
 * apps-changed flag is the drawer's appsDirty.
 */
public class AppsSearchView extends KeepAppsAllAppsView implements View.OnClickListener {
    LinearLayout popupLayout;

    public AppsSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollLocked = true;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findViewById(R.id.search_actions).setOnClickListener(new SearchPopupClickListener(this));
    }

    /**
     * popupLayout must be set before this runs; each action is routed to this view's onClick.
     */
    static void setupSearchPopup(AppsSearchView view) {
        view.popupLayout.findViewById(R.id.action_add).setOnClickListener(view);
        view.popupLayout.findViewById(R.id.action_uninstall).setOnClickListener(view);
        view.popupLayout.findViewById(R.id.action_locate).setOnClickListener(view);
    }

    /** An action of the popup, on the first app listed (a section header has no app). */
    @Override
    public void onClick(View v) {
        // The popup closes before anything is checked, even when no app is found.
        popup.dismiss();
        AppInfo app = adapter.getCount() == 0 ? null : (AppInfo) adapter.getItem(0);
        if (app == null || app.componentName == null) {
            return;
        }
        // Any id other than add or uninstall, locate included, maps to 109.
        int action = v.getId() == R.id.action_add ? 101 : v.getId() == R.id.action_uninstall ? 103 : 109;
        new SearchItemActionListener(this, app.componentName.getPackageName(), app).onItemAction(action, v, app);
    }

    void hide() {
        closeDrawer();
    }

    /** Clears the search once the drawer shows. */
    void resetSearch() {
        // setText fires any TextWatcher on searchBox, so an attached filter runs again with an
        // empty string.
        searchBox.setText("");
    }

    /** The keyboard goes once a search result was handled. */
    static void dismissSearch(AppsSearchView view) {
        view.hideKeyboard();
    }
}
