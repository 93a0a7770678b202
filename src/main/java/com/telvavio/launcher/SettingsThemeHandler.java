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

    SettingsThemeHandler(final LauncherSetting seting) {
        settings = seting;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public final void handleMessage(final Message msg) {
        // what 0 carries a ThemeInfo in obj; what 1 opens a theme package; any other value is
        // ignored.
        switch (msg.what) {
            case 0:
                final ThemeInfo theme = (ThemeInfo) msg.obj;
                final ImageView image = new ImageView(settings);
                image.setImageDrawable(theme.getIcon());
                settings.themeIconPref.setIconView(image);
                final String str = theme.getPackageName();
                // The three built-in theme names are skipped; any other package is loaded on its
                // own thread so this handler's thread does not block.
                if ((!str.equals("native")) && (!str.equals("com.telvavio.launcherandroidL")) && (!str.equals("com.telvavio.launcher.colortheme"))) {
                    new ThemeDownloadThread(this, str).start();
                }
                break;
            case 1:
                LauncherSetting.openPackage(LauncherApplication.getAppContext(), "com.gau.go.launcherex.theme");
                break;
        }
    }
}
