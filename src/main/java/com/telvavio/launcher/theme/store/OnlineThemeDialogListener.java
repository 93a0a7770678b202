/*
 * Dialog button handler that passes its stored URL and folder to ThemeOnlineView.downloadTheme.
 */
package com.telvavio.launcher.theme.store;

import android.content.DialogInterface;

/**
 * OK in the download question: the theme is downloaded into the target folder.
 */
class OnlineThemeDialogListener implements DialogInterface.OnClickListener {
    final ThemeOnlineView view;
    private final String apkUrl;
    private final String targetDirectory;

    OnlineThemeDialogListener(ThemeOnlineView view, String apkUrl, String targetDirectory) {
        this.view = view;
        this.apkUrl = apkUrl;
        this.targetDirectory = targetDirectory;
    }

    /**
     * which is not checked, so any button this listener is set on starts the download.
     */
    public void onClick(DialogInterface dialog, int which) {
        this.view.downloadTheme(this.apkUrl, this.targetDirectory);
    }
}
