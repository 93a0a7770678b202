/*
 * Refreshes the theme preference's icon from the stored theme package. Three fixed package names
 * get the ic_settings drawable, and any other name gets that installed application's icon from
 * PackageManager.
 */
package com.telvavio.launcher;

import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.ImageView;

import com.telvavio.launcher.setting.prefs.PreferenceHelper;
import com.telvavio.launcher.setting.sub.IconRefreshable;

/**
 * icon refresh callback
 */

final class IconRefreshCallback implements IconRefreshable {
  final LauncherSetting settings;

   IconRefreshCallback(final LauncherSetting stgs) {
        settings = stgs;
    }

    @Override
    public final boolean refresh() {
        final ImageView image = new ImageView(settings);
        final String themePackage = PreferenceHelper.getThemePackageName(settings);
        try {
            if (TextUtils.equals(themePackage, "com.telvavio.launcherandroidL") || TextUtils.equals(themePackage,
                    "native") || TextUtils.equals(themePackage, "com.telvavio.launcher.colortheme")) {
                image.setImageResource(R.drawable.ic_settings);
            } else {
                image.setImageDrawable(settings.getPackageManager().getApplicationIcon(themePackage));
            }
        } catch (final PackageManager.NameNotFoundException e) {
            // If the package is not installed, the exception is printed and an ImageView with no
            // drawable is still set on the preference.
            e.printStackTrace();
        }
        settings.themeIconPref.setIconView(image);
        // Returns true in every case, including after a missing package.
        return true;
    }
}
