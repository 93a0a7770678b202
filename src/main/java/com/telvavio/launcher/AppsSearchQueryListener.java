/*
 * Takes a ruler pick as query and acts on the view's fields appList, alphabeticalMode and
 * letterOverlay; the scrolling itself comes from the static KeepAppsAllAppsView.scrollToSection.
 */
package com.telvavio.launcher;

/**
 * Jumps the search view's list to the section picked on its ruler; in alphabetical mode the
 * letter overlay shows the section too.
 */
final class AppsSearchQueryListener implements SearchCallback {
    final AppsSearchView view;

    AppsSearchQueryListener(AppsSearchView appsSearchView) {
        this.view = appsSearchView;
    }

    public final void onSearch(String query) {
        // Without an app list, the query is not applied at all.
        if (this.view.appList != null) {
            KeepAppsAllAppsView.scrollToSection(this.view, query);
            if (this.view.alphabeticalMode) {
                // The overlay is given the query text itself as its label.
                this.view.letterOverlay.show(new int[]{500, 500}, query);
            }
            return;
        }
        new RuntimeException("must be call method setApps(...)");
    }
}
