/*
 * Handler that updates the settings screen from theme messages. A "what" of 0 carries a ThemeInfo
 * whose icon goes on the theme preference, a "what" of 1 opens a fixed package, and any other
 * value is ignored.
 */
package com.telvavio.launcher;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.telvavio.launcher.theme.store.model.ThemeInfo;

/**
 * Theme handler for setting
 */

final class SettingsThemeHandler extends Handler {
    final LauncherSetting settings;

    SettingsThemeHandler(final LauncherSetting settings) {
        this.settings = settings;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public final void handleMessage(final Message msg) {
        switch (msg.what) {
            case 0:
                final ThemeInfo theme = (ThemeInfo) msg.obj;
                final ImageView image = new ImageView(settings);
                image.setImageDrawable(theme.getIcon());
                settings.themeIconPref.setIconView(image);
                final String themePackage = theme.getPackageName();
                // The three excluded names are the ones IconRefreshCallback maps to ic_settings.
                // Any other package starts a ThemeLoadThread, which is given this handler and the
                // package name.
                if ((!themePackage.equals("native")) && (!themePackage.equals("com.telvavio.launcherandroidL")) && (!themePackage.equals("com.telvavio.launcher.colortheme"))) {
                    new ThemeLoadThread(this, themePackage).start();
                }
                break;
            case 1:
                LauncherSetting.openPackage(LauncherApplication.getAppContext(), "com.gau.go.launcherex.theme");
                break;
        }
    }
}
