/*
 * Applies the installed theme at a list position, posting itself again through the view's handler
 * every 500 ms until that theme's package is no longer busy. Once the package is free, it checks
 * whether the theme differs from the current one. Only then does it broadcast the apply action,
 * save preferences and apply the package's wallpaper. It then moves the applied flag and loads the
 * theme from the theme path. The view's currentPackage, themes list and positionByPackage map are
 * shared state read and changed here. After any non-busy run the view is dismissed and refreshed,
 * even when an exception was logged.
 */
package com.telvavio.launcher.theme.store;

import android.content.Intent;

import com.telvavio.launcher.ThemeManager;
import com.telvavio.launcher.theme.store.model.ThemeInfo;
import com.telvavio.launcher.util.Analytics;
import com.telvavio.launcher.util.FileUtil;

class ApplyThemeRunnable implements Runnable {
    final ThemeInstalledView view;
    private final int position;

    ApplyThemeRunnable(ThemeInstalledView view, int position) {
        this.view = view;
        this.position = position;
    }

    public void run() {
        ThemeInfo theme = view.themes.get(this.position);

        // Retry later while the theme is still busy
        if (view.isThemeBusy(theme.packageName)) {
            // skipWallpaper stays true for each retry and is cleared on the run that goes ahead.
            view.skipWallpaper = true;
            view.handler.postDelayed(this, 500L);
        } else {
            view.skipWallpaper = false;

            try {
                if (this.view.currentPackage == null) {
                    Analytics.logEvent("ThemeStore", "applyTheme_mApplyThemePkg_is_null");
                }

                boolean switching = false;
                if (this.view.currentPackage != null) {
                    if (!this.view.currentPackage.equals(theme.packageName)) {
                        switching = true;
                    }

                    if (switching) {
                        Intent intent = new Intent("com.telvavio.launcher.ACTION_APPLY_THEME");
                        intent.putExtra("EXTRA_THEME_PKG", theme.packageName).putExtra("EXTRA_THEME_NAME", theme.name);
                        this.view.context.sendBroadcast(intent);
                        this.view.saveThemePreferences(theme, "");
                        this.view.applyWallpaperFromPackage(theme.packageName);
                    }

                    // When the current package has no mapped position, the applied flag at index 1
                    // is cleared instead.
                    int currentPosition = 1;
                    if (this.view.positionByPackage.get(this.view.currentPackage) != null)
                        currentPosition = this.view.positionByPackage.get(this.view.currentPackage);
                    this.view.themes.get(currentPosition).applied = false;
                    this.view.currentPackage = theme.packageName;
                    theme.applied = true;
                }

                // This runs even when currentPackage is null, so the theme files are reloaded
                // without any switch broadcast.
                ThemeManager.loadTheme(FileUtil.getThemePath());
            } catch (Exception e) {
                Analytics.logEvent("ThemeStore", "applyTheme_run_ex");

            }

            this.view.dismissAndRefresh();
        }
    }
}
