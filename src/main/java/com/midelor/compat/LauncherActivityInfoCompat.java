/*
 * Wraps a ResolveInfo together with the PackageManager that loads its label, icon and install
 * time, and with the user handle the caller gave. Nothing is cached: each getter asks the
 * PackageManager again, and getComponentName builds a new ComponentName on every call. Only code
 * in this package can construct it.
 */
package com.midelor.compat;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

/**
 * One launchable activity of an installed app.
 */
public final class LauncherActivityInfoCompat {
    private final PackageManager packageManager;
    private final ResolveInfo info;
    private final UserHandleCompat user;

    LauncherActivityInfoCompat(PackageManager packageManager, ResolveInfo info, UserHandleCompat user) {
        this.packageManager = packageManager;
        this.info = info;
        this.user = user;
    }

    public ComponentName getComponentName() {
        return new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
    }

    public UserHandleCompat getUser() {
        return user;
    }

    public CharSequence getLabel() {
        return info.loadLabel(packageManager);
    }

    public Drawable getIcon() {
        return info.loadIcon(packageManager);
    }

    /** When the app was first installed, or 0 when the package can't be read. */
    public long getFirstInstallTime() {
        try {
            return packageManager.getPackageInfo(info.activityInfo.packageName, 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
