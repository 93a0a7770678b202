/*
 * Routes the item chosen in a dialog to the launcher. Index 0 handles accessibility access, 1
 * handles overlay permission, and 2 dismisses; the first two pick their path by API level.
 */
package com.telvavio.launcher;

import android.content.DialogInterface;
import android.os.Build;

final class PermissionDialogClickListener implements DialogInterface.OnClickListener {
    final Launcher launcher;

    PermissionDialogClickListener(Launcher launcher) {
        this.launcher = launcher;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // Any other value of which, such as a button constant, does nothing.
        switch (which) {
            case 0:
                // API 17 and above grant access directly; API 16 and below open the settings
                // screen instead.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                    launcher.grantAccessibility();
                } else {
                    launcher.openAccessibilitySettings();
                }
                break;
            case 1:
                // Unlike case 0, API 16 already takes the request path here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    launcher.requestOverlay();
                } else {
                    launcher.openOverlaySettings();
                }
                break;
            case 2:
                launcher.dismissPermission();
                break;
        }
    }
}
