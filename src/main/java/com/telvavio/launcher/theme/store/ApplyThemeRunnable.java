package com.telvavio.launcher.theme.store;

import android.content.Intent;

import com.telvavio.launcher.ThemeManager;
import com.telvavio.launcher.theme.store.model.ThemeInfo;
import com.telvavio.launcher.util.Analytics;
import com.telvavio.launcher.util.FileUtil;

class ApplyThemeRunnable implements Runnable {
    final ThemeInstalledView view;
    private final int position;

    ApplyThemeRunnable(ThemeInstalledView paramThemeInstalledView, int paramInt) {
        this.view = paramThemeInstalledView;
        this.position = paramInt;
    }

    /**
     * Applies the theme at the given position, retrying every 500 ms while that theme is busy.
     */
    public void run() {
        ThemeInfo localThemeInfo = (ThemeInfo) view.themes.get(this.position);

        // Retry later while the theme is still busy
        if (view.isThemeBusy(localThemeInfo.packageName)) {
            // skipWallpaper stays true for as long as the retries continue.
            view.skipWallpaper = true;
            view.handler.postDelayed(this, 500L);
        } else {
            view.skipWallpaper = false;

            try {
                if (this.view.currentPackage == null) {
                    Analytics.logEvent("ThemeStore", "applyTheme_mApplyThemePkg_is_null");
                }

                boolean hasApply = false;
                // With no current package, the applied flags are left unchanged, but the theme
                // path is still loaded.
                if (this.view.currentPackage != null) {
                    if (!this.view.currentPackage.equals(localThemeInfo.packageName)) {
                        hasApply = true;
                    }

                    // The broadcast is sent only when switching to a different package.
                    if (hasApply) {
                        Intent localIntent = new Intent("com.telvavio.launcher.ACTION_APPLY_THEME");
                        localIntent.putExtra("EXTRA_THEME_PKG", localThemeInfo.packageName).putExtra("EXTRA_THEME_NAME", localThemeInfo.name);
                        this.view.context.sendBroadcast(localIntent);
                        this.view.saveThemePreferences(localThemeInfo, "");
                        this.view.applyWallpaperFromPackage(localThemeInfo.packageName);
                    }

                    // Falls back to index 1 when the current package has no known position. The
                    // old entry is cleared before the new one is set, so reapplying the same theme
                    // still ends with applied true.
                    int nProsition = 1;
                    if (this.view.positionByPackage.get(this.view.currentPackage) != null)
                        nProsition = ((Integer) this.view.positionByPackage.get(this.view.currentPackage)).intValue();
                    ((ThemeInfo) this.view.themes.get(nProsition)).applied = false;
                    this.view.currentPackage = localThemeInfo.packageName;
                    localThemeInfo.applied = true;
                }

                String strLastPath = FileUtil.getThemePath();
                ThemeManager.loadTheme(strLastPath);
            } catch (Exception localException) {
                Analytics.logEvent("ThemeStore", "applyTheme_run_ex");

            }

            this.view.dismissAndRefresh();
        }
    }
}
