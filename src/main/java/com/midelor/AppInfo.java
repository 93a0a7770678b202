package com.midelor;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.midelor.compat.LauncherActivityInfoCompat;
import com.midelor.compat.UserHandleCompat;

/**
 * An installed launchable app, as the drawers list it.
 */
public class AppInfo extends LauncherItem {
    public Bitmap iconBitmap;
    public ComponentName componentName;
    public UserHandleCompat user;
    public int rank;
    public long firstInstallTime;

    public AppInfo() {
    }

    public AppInfo(Context context, LauncherActivityInfoCompat info, UserHandleCompat user, AppStore iconCache) {
        this.componentName = info.getComponentName();
        this.user = user;
        this.title = info.getLabel().toString();
        this.firstInstallTime = info.getFirstInstallTime();
        this.iconBitmap = iconCache.getIcon(info);
    }

    public static Intent makeLaunchIntent(ComponentName componentName) {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setComponent(componentName)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
    }

    @Override
    public Intent getIntent() {
        return componentName == null ? null : makeLaunchIntent(componentName);
    }

    @Override
    public String toString() {
        return "AppInfo(title=" + title + " component=" + componentName + ")";
    }
}
