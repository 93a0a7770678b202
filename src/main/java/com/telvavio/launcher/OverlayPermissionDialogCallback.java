/*
 * Handles the confirming button of the overlay permission dialog shown by
 * SidebarOverlayClickListener, reaching the settings activity through that listener.
 */
package com.telvavio.launcher;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Callback for the overlay permission dialog. Its onPositive opens the system overlay settings for this
 * app.
 */
final class OverlayPermissionDialogCallback extends MaterialDialog.ButtonCallback {
 final SidebarOverlayClickListener owner;

 OverlayPermissionDialogCallback(SidebarOverlayClickListener sidebaroverlayclicklistener)
 {
 	owner = sidebaroverlayclicklistener;
 }

 @Override
 public final void onPositive(MaterialDialog dialog)
 {
  Context context = owner.launcherSetting.getApplicationContext();
 

     // The package: URI narrows the system screen to this app's own entry.
     Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + context.getPackageName()));

        // Started for a result with request code 1234, so the settings activity receives the
        // result tagged with that code.
        owner.launcherSetting.startActivityForResult(intent, 1234);
 }

}
