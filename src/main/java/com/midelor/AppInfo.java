/*
 * Describes one launchable activity for a given user. It is built from the launcher activity info,
 * taking its label, install time and icon from the icon cache. The flattened component name serves
 * as its search key. fillSearchItem copies these fields into a search result item, whose launch
 * intent comes from getIntent().
 */
package com.midelor;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.kk.midelor.swipesearch.results.AppSearchItem;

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
    /** The app's entry in the search index (its component). */
    public String searchKey;

    /**
     * Leaves every field null or zero; getIntent() then returns null.
     */
    public AppInfo() {
    }

    public AppInfo(Context context, LauncherActivityInfoCompat info, UserHandleCompat user, IconCache iconCache) {
        this.componentName = info.getComponentName();
        this.user = user;
        this.title = info.getLabel().toString();
        this.firstInstallTime = info.getFirstInstallTime();
        this.iconBitmap = iconCache.getIcon(info);
        // The key depends only on the component, so the same component under two users gives the
        // same key.
        this.searchKey = componentName.flattenToString();
    }

    public String getKey() {
        return searchKey;
    }

    /** Fills the app's search entry: label, icon, the app as tag and its launch intent. */
    public void fillSearchItem(AppSearchItem item) {
        item.key = searchKey;
        // String.valueOf turns a null title into the text "null" instead of throwing.
        item.label = String.valueOf(title);
        // The icon is wrapped with system resources, so its density comes from the system and not
        // from the app's context.
        item.icon = iconBitmap == null ? null : new BitmapDrawable(Resources.getSystem(), iconBitmap);
        item.tag = this;
        item.intent = getIntent();
    }

    public static Intent makeLaunchIntent(ComponentName componentName) {
        // Builds a new MAIN/LAUNCHER intent on every call; NEW_TASK is needed when it is started
        // from a context that is not an activity.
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
