/*
 * A four-column grid that is filled in two steps. setHiddenPackages or setHiddenComponents
 * replaces appItems with the installed apps that match the given packages or component names.
 * refreshViews then rebuilds one centered, single-line white label per app, with its icon above.
 * The set methods do not touch the views, so refreshViews has to follow them.
 */
package com.telvavio.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.TextView;

import com.midelor.AppInfo;

import java.util.ArrayList;
import java.util.List;

/** The icons and names of the hidden (or private-folder) apps, four a row. */
public class SimpleHideAppsView extends GridLayout {
    /**
     * The declared type is a raw List; refreshViews casts each element back to AppInfo.
     */
    public List appItems = new ArrayList<AppInfo>();

    public SimpleHideAppsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(4);
    }

    /** The installed apps of these packages. */
    public void setHiddenPackages(ArrayList<String> packages) {
        appItems.clear();
        // Every call reloads all installed apps, so the order follows loadApps and not the list
        // passed in; names with no installed app are dropped.
        for (AppInfo app : LauncherModel.loadApps(getContext())) {
            if (packages.contains(app.componentName.getPackageName())) {
                appItems.add(app);
            }
        }
    }

    /** The installed apps of these components. */
    public void setHiddenComponents(ArrayList<ComponentName> components) {
        appItems.clear();
        for (AppInfo app : LauncherModel.loadApps(getContext())) {
            // Matches the whole component, so two activities of one package are separate entries.
            if (components.contains(app.componentName)) {
                appItems.add(app);
            }
        }
    }

    public void refreshViews() {
        removeAllViews();
        // Each cell is a quarter of the screen width, for example 1080 / 4 = 270 px, whatever the
        // view's own width is.
        int width = getResources().getDisplayMetrics().widthPixels / getColumnCount();
        for (Object item : appItems) {
            AppInfo app = (AppInfo) item;
            TextView cell = new TextView(getContext());
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            cell.setSingleLine();
            cell.setTextColor(Color.WHITE);
            cell.setText(app.title);
            cell.setCompoundDrawablesWithIntrinsicBounds(null, new BitmapDrawable(getResources(), app.iconBitmap), null, null);
            addView(cell, new LayoutParams(new android.view.ViewGroup.LayoutParams(width, LayoutParams.WRAP_CONTENT)));
        }
    }
}
