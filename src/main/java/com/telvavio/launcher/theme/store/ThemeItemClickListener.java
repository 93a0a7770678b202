/*
 * Handles a choice in the per-theme action dialog. The clicked row's tag text is matched
 * case-insensitively against the apply, share, rate and uninstall strings. The matching action
 * runs for the theme fixed at construction by its list position, name and package. Each match also
 * logs an analytics event, and the dialog is dismissed after any row click, matched or not.
 */
package com.telvavio.launcher.theme.store;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.telvavio.launcher.R;
import com.telvavio.launcher.dialog.ListDialog;
import com.telvavio.launcher.theme.store.model.ThemeInfo;
import com.telvavio.launcher.util.AppLaunchUtils;
import com.telvavio.launcher.util.Analytics;
import com.telvavio.launcher.util.FileUtil;

import java.io.File;

class ThemeItemClickListener implements AdapterView.OnItemClickListener {
    final ThemeInstalledView view;

    private final ListDialog dialog;
    private final int position;
    private final String packageName;
    private final String themeName;

    ThemeItemClickListener(ThemeInstalledView view, int position, String themeName, String packageName, ListDialog dialog) {
        this.view = view;
        this.position = position;
        this.themeName = themeName;
        this.packageName = packageName;
        this.dialog = dialog;
    }

    public void onItemClick(AdapterView<?> parent, View row, int rowPosition, long id) {
        // Rows come from StringListAdapter, whose row tag is the row's text.
        String content = row.getTag().toString();
        if (content.equalsIgnoreCase(view.context.getString(R.string.theme_apply)))
        {
            this.view.applyTheme(this.position);
            Analytics.logEvent("ThemeStore", "applyTheme");
        }

        if (content.equalsIgnoreCase(view.context.getString(R.string.theme_share)))
        {
            AppLaunchUtils.shareTheme(view.context, this.themeName, this.packageName);
            Analytics.logEvent("ThemeStore", "share");
        }

        if (content.equalsIgnoreCase(view.context.getString(R.string.theme_rate)))
        {
            AppLaunchUtils.rateApp(view.context, this.packageName);
            Analytics.logEvent("ThemeStore", "rate");
        }

        if (content.equalsIgnoreCase(view.context.getString(R.string.uninstall)))
        {
            // Removing the theme in use first switches to the theme at position 0.
            if (TextUtils.equals(this.view.currentPackage, this.packageName))
            {
                this.view.applyTheme(0);
            }

            // Themes installed as apps go through the system uninstall; other themes are deleted
            // from their theme directory.
            if (AppLaunchUtils.isAppInstalled(this.view.context, this.packageName))
            {
                AppLaunchUtils.uninstallApp(this.view.context, this.packageName);
            }
            else
            {
                // The folder name is the theme's package name from index 22 on, and both the
                // folder and its .zip sit in the theme's directory.
                String folderName = this.view.themes.get(this.position).packageName.substring(22);
                File folder = new File(this.view.themes.get(this.position).directory + folderName);
                File zip = new File(this.view.themes.get(this.position).directory + folderName + ".zip");
                // Both the folder and the zip must exist, or nothing is deleted, refreshed or
                // broadcast.
                if ((folder.exists()) && (zip.exists()))
                {
                    FileUtil.deleteFile(folder.getPath());
                    FileUtil.deleteFile(zip.getPath());
                    this.view.refresh();
                    Intent intent = new Intent();
                    intent.setAction(ThemeOnlineView.actionUninstalled);
                    this.view.context.sendBroadcast(intent);
                }

            }
            Analytics.logEvent("ThemeStore", "uninstall");
        }
        this.dialog.dismiss();
    }
}
