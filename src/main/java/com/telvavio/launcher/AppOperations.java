/*
 * Static helpers behind the search view's add and uninstall actions.
 */
package com.telvavio.launcher;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** What the search view does with an app: put it on the desktop, or uninstall it. */
final class AppOperations {
    private AppOperations() {
    }

    /** The app's icon goes to the first free desktop cell from the page on screen. */
    static void addApp(Context context, String packageName) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(packageName);
        Launcher launcher = Launcher.instance;
        // Nothing happens if the package has no launcher activity or Launcher.instance is null.
        if (launch == null || launcher == null) {
            return;
        }
        launcher.addToFirstVacantCell(launch.getComponent());
    }

    /** Asks the system to uninstall the app. */
    static void removeApp(Context context, String packageName) {
        // The package: URI names the app for ACTION_DELETE; the new-task flag lets a context that
        // is not an activity start it.
        context.startActivity(new Intent(Intent.ACTION_DELETE, Uri.fromParts("package", packageName, null))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
