/*
 * Builds the list of launchable apps once, at creation, and opens a search drawer over it each
 * time the swipe layout calls onSearchOpen. onCreate wraps each activity returned for the main
 * launcher intent first as an AppEntry, with its icon and label loaded, and then as a ResultItem
 * whose tag is that AppEntry. onSearchOpen resets the swipe layout and adds a new DrawerSearchView
 * to the layout's parent. It hands the view the same list as the search source and as the first
 * results shown.
 */
package com.kk.midelor.swipesearch;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.kk.midelor.swipesearch.results.ResultItem;
import com.kk.midelor.swipesearch.view.DrawerSearchView;
import com.kk.midelor.swipesearch.view.SearchOpenListener;
import com.kk.midelor.swipesearch.view.SwipeSearchLayout;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends Activity implements View.OnClickListener, View.OnLongClickListener, SearchOpenListener {

    private SwipeSearchLayout swipeLayout;
    private ArrayList appItems;
    private DrawerSearchView searchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.mainLayout);
        swipeLayout = (SwipeSearchLayout)findViewById(ViewIds.swipeLayout);
        swipeLayout.setEnabled(true);
        // Registers this activity as the receiver of the layout's search-open call.
        swipeLayout.setSearchOpenListener(this);
        PackageManager packageManager = getPackageManager();
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);

        // If no activity matches, appItems stays empty and the drawer lists nothing.
        List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, 0);
        appItems = new ArrayList();

        ArrayList<AppEntry> list = new ArrayList();
        for(int i=0; i<resolveInfos.size();++i) {
            ResolveInfo resolveInfo = resolveInfos.get(i);

            AppEntry entry = new AppEntry(this);
            entry.icon = resolveInfo.loadIcon(packageManager);
            // TextView.setCompoundDrawables uses a drawable's own bounds, so each icon is fixed at
            // 96 by 96 pixels before ResultsAdapter places it above the label.
            entry.icon.setBounds(new Rect(0, 0, 96, 96));
            entry.label = resolveInfo.loadLabel(packageManager).toString();

            list.add(entry);
        }

        // fill apps!
        for (int i = 0; i < resolveInfos.size(); ++i) {
            ResultItem item = new ResultItem();

            AppEntry info = list.get(i);

            item.label = info.label;
            item.icon = info.icon;
            item.tag = info;

            appItems.add(item);
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }

    @Override
    public final void onSearchOpen() {
        swipeLayout.reset();

        // A new drawer is created on every open and sized to fill the swipe layout's parent.
        searchView = new DrawerSearchView(this, null);
        ((ViewGroup)swipeLayout.getParent()).addView(searchView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Set before setup, because setup reads the stored span count when it builds the adapter.
        searchView.setSpanCount(4);
        searchView.setup(this, this, (ViewGroup)swipeLayout.getParent(), appItems);
        // Passing appItems as the results shows every app before anything is typed, and is the
        // list that an emptied query returns to.
        searchView.setResults(appItems);

        searchView.show();
    }

}
