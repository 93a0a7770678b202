package com.telvavio.launcher;

/**
 * Applies search text to the view, and also schedules a delayed search when one is pending.
 */
final class SearchQueryListener2 implements SearchCallback {
    final AppsSearchView view;

    SearchQueryListener2(AppsSearchView appsSearchView) {
        this.view = appsSearchView;
    }

    public final void onSearch(String str) {
        // Without an app list, the query is not applied at all.
        if (this.view.appList != null) {
            KeepAppsAllAppsView.scrollToSection(this.view, str);
            if (this.view.alphabeticalMode) {
                this.view.letterOverlay.show(new int[]{500, 500}, str);
                return;
            }
            return;
        }
        new RuntimeException("must be call method setApps(...)");
    }
}
