/*
 * A placeholder AppInfo with only a component and a user set; AppsList.setRecentApps swaps such
 * entries for the installed app with the same component.
 */
package com.midelor.model;

import android.content.ComponentName;

import com.midelor.AppInfo;
import com.midelor.compat.UserHandleCompat;

/** An app known only by its component, matched later to the installed app. */
public class ComponentItem extends AppInfo {
    public ComponentItem(ComponentName componentName, UserHandleCompat user) {
        this.componentName = componentName;
        this.user = user;
        // flattenToString gives the package/class form, so componentName must not be null here.
        this.searchKey = componentName.flattenToString();
    }
}
