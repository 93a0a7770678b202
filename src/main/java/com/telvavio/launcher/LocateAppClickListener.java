/*
 * Passes a tap on a row's icon to the adapter's locateApp, using the app bound when the row was
 * last filled.
 */
package com.telvavio.launcher;

import android.view.View;

import com.midelor.AppInfo;

final class LocateAppClickListener implements View.OnClickListener {
    final AppListAdapter adapter;
    private final AppInfo appInfo;

    LocateAppClickListener(AppListAdapter adapter, AppInfo appInfo) {
        this.adapter = adapter;
        this.appInfo = appInfo;
    }

    public final void onClick(View v) {
        this.adapter.locateApp(this.appInfo);
    }
}
