/*
 * Holds the installed apps, the extra items, the recent row and an optional search filter. The
 * installed apps stay sorted by a default-locale collator over their converted, lower-cased
 * labels. Every setter first changes its own state and then calls onAppsUpdated. That method
 * clears and refills adapterItems and fastScrollerSections in place and then notifies the adapter,
 * so the lists that getAdapterItems and getFastScrollerSections return change under their holders.
 * setRecentApps matches entries against the installed apps, so it keeps nothing until setApps has
 * run. Until setNumAppsPerRow is called, the rebuild lays everything out in one column.
 */
package com.midelor.allapps;

import android.content.ComponentName;
import android.content.Context;

import com.midelor.AppInfo;
import com.telvavio.launcher.util.LabelConverter;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The drawer's apps and the list the adapter shows: the "new apps" row, then the apps (or the
 * search result) by letter section, with the fast-scroll stops of the sections.
 */
public class AppsList {
    /**
     * Sorted by titleComparator after every updateApps; getApps hands out this same list object.
     */
    private final ArrayList<AppInfo> apps = new ArrayList<>();
    private final ArrayList<AppInfo> extraItems = new ArrayList<>();
    private final ArrayList<AppInfo> recentApps = new ArrayList<>();
    /**
     * Null means no filter; the caller's list is held by reference, not copied, so later changes
     * to it show at the next rebuild.
     */
    private ArrayList<AppInfo> searchResults;
    private boolean recentEnabled = true;
    private final ArrayList<AdapterItem> adapterItems = new ArrayList<>();
    private final ArrayList<FastScrollItem> fastScrollerSections = new ArrayList<>();
    private AppsGridAdapter adapter;
    private SectionMergeAlgorithm mergeAlgorithm;
    private int numAppsPerRow;
    private int numRows;
    private int rowCount;
    private final Comparator<AppInfo> titleComparator = new Comparator<AppInfo>() {
        private final Collator collator = Collator.getInstance();

        @Override
        public int compare(AppInfo a, AppInfo b) {
            // Both labels go through sortKey, so the order follows the converted, lower-cased text
            // rather than the raw titles.
            return collator.compare(sortKey(a), sortKey(b));
        }
    };

    public AppsList(Context context) {
    }

    static String sortKey(AppInfo app) {
        return LabelConverter.getInstance().convert(String.valueOf(app.title)).toLowerCase();
    }

    public void setAdapter(AppsGridAdapter adapter) {
        this.adapter = adapter;
    }

    /** Items shown after the apps. */
    public void setExtraItems(List<AppInfo> items) {
        extraItems.clear();
        extraItems.addAll(items);
        onAppsUpdated();
    }

    /** The "new apps" row; entries are matched to the installed apps by component. */
    public void setRecentApps(List<AppInfo> items) {
        recentApps.clear();
        for (AppInfo item : items) {
            // Only apps that are installed are kept, and the installed object is stored, so
            // removeApps can drop the same object it finds in apps.
            AppInfo app = find(item.componentName);
            if (app != null) {
                recentApps.add(app);
            }
        }
        onAppsUpdated();
    }

    public void setRecentEnabled(boolean enabled) {
        recentEnabled = enabled;
        onAppsUpdated();
    }

    public void setApps(List<AppInfo> list) {
        apps.clear();
        updateApps(list);
    }

    /** Adds the apps, replacing those of the same component. */
    public void updateApps(List<AppInfo> list) {
        for (AppInfo app : list) {
            AppInfo old = find(app.componentName);
            // If this very object is already present, nothing changes. Otherwise the earlier entry
            // with that component, if any, is removed and the new one is appended, and the sort
            // below moves it into place. Apps with a null component never match, so each update
            // appends them again.
            if (old != app) {
                apps.remove(old);
                apps.add(app);
            }
        }
        Collections.sort(apps, titleComparator);
        onAppsUpdated();
    }

    public void removeApps(List<AppInfo> list) {
        for (AppInfo app : list) {
            AppInfo old = find(app.componentName);
            apps.remove(old);
            // The recent row holds the installed objects, so the entry found in apps is also the
            // one to drop here.
            recentApps.remove(old);
        }
        onAppsUpdated();
    }

    private AppInfo find(ComponentName component) {
        for (AppInfo app : apps) {
            if (app.componentName != null && app.componentName.equals(component)) {
                return app;
            }
        }
        return null;
    }

    /** The installed apps, sorted; the same list object all along. */
    public List<AppInfo> getApps() {
        return apps;
    }

    public List<AppInfo> getVisibleApps() {
        // A new list on each call: the sorted apps, then the extra items in their given order,
        // unsorted.
        ArrayList<AppInfo> visible = new ArrayList<>(apps);
        visible.addAll(extraItems);
        return visible;
    }

    public List<AppInfo> getRecentApps() {
        // When the row is disabled, a fresh empty list is returned, so the recent row drops out of
        // the rebuild.
        return recentEnabled ? recentApps : new ArrayList<AppInfo>();
    }

    /** Shows only these apps; null shows all again. */
    public void setSearchResults(ArrayList<AppInfo> results) {
        searchResults = results;
        onAppsUpdated();
    }

    public void setNumAppsPerRow(int cols, int rows, SectionMergeAlgorithm algorithm) {
        numAppsPerRow = cols;
        numRows = rows;
        mergeAlgorithm = algorithm;
        onAppsUpdated();
    }

    public boolean hasFilter() {
        return searchResults != null;
    }

    public boolean hasNoFilteredResults() {
        return searchResults != null && searchResults.isEmpty();
    }

    public int getNumFilteredApps() {
        return searchResults == null ? 0 : searchResults.size();
    }

    public List<AdapterItem> getAdapterItems() {
        return adapterItems;
    }

    public int getRowCount() {
        return rowCount;
    }

    public List<FastScrollItem> getFastScrollerSections() {
        return fastScrollerSections;
    }

    /** The big letter shows while fast-scrolling a list with sections. */
    public boolean shouldShowIndicator() {
        return !hasFilter() && fastScrollerSections.size() > 1;
    }

    private void onAppsUpdated() {
        adapterItems.clear();
        fastScrollerSections.clear();
        // A width that was never set (0) counts as one column, so every app still gets a row.
        int cols = Math.max(1, numAppsPerRow);
        // row starts at -1 and column at cols, so the first item of any kind opens row 0. For
        // example, with cols 4 and three recents, the recents fill columns 0 to 2 of row 0.
        int row = -1;
        int column = cols;
        if (!hasFilter()) {
            for (AppInfo app : getRecentApps()) {
                if (column >= cols) {
                    row++;
                    column = 0;
                }
                AdapterItem item = new AdapterItem(adapterItems.size(), AdapterItem.RECENT_ICON, "", app);
                item.rowIndex = row;
                adapterItems.add(item);
                column++;
            }
            // Setting column back to cols makes the first app start a new row instead of filling
            // up the recent row.
            column = cols;
        }
        List<AppInfo> shown = hasFilter() ? searchResults : getVisibleApps();
        SectionInfo last = null;
        FastScrollItem stop = null;
        for (int i = 0; i < shown.size(); i++) {
            AppInfo app = shown.get(i);
            String name = LabelConverter.getInstance().getSectionName(String.valueOf(app.title));
            // A new section starts when the section name changes. The temporary firstAppItem
            // carries the name for this comparison until the section's real first item replaces
            // it.
            if (last == null || !name.equals(last.firstAppItem.sectionName)) {
                SectionInfo section = new SectionInfo();
                section.firstAppItem = new AdapterItem(0, AdapterItem.APP_ICON, name, app);
                // With no algorithm, every section merges and no break items appear. For the first
                // section last is null, so the new section is passed as both arguments with a
                // count of 0. After that, the previous section's app count goes in as itemIndex,
                // with the current row.
                boolean merge = mergeAlgorithm == null || mergeAlgorithm.shouldMerge(last != null ? last : section,
                        section, last != null ? last.numApps : 0, cols, row);
                if (!merge) {
                    // The break item takes the current row index, and column = cols pushes the
                    // section's first app onto a new row.
                    section.sectionBreakItem = new AdapterItem(adapterItems.size(), AdapterItem.SECTION_BREAK, name, null);
                    section.sectionBreakItem.rowIndex = row;
                    adapterItems.add(section.sectionBreakItem);
                    column = cols;
                }
                stop = new FastScrollItem();
                stop.sectionName = name;
                // touchFraction is the share of shown apps that come before this section; for
                // example, i 5 of 20 apps gives 0.25.
                stop.touchFraction = (float) i / shown.size();
                stop.section = new Section();
                // start is taken after any break item is added, so it is the position of the
                // section's first app.
                stop.section.start = adapterItems.size();
                fastScrollerSections.add(stop);
                last = section;
            }
            if (column >= cols) {
                row++;
                column = 0;
            }
            AdapterItem item = new AdapterItem(adapterItems.size(), AdapterItem.APP_ICON, name, app);
            item.rowIndex = row;
            // The first app of a section replaces the temporary item and becomes the stop's scroll
            // target.
            if (last.numApps++ == 0) {
                last.firstAppItem = item;
                stop.targetItem = item;
            }
            adapterItems.add(item);
            stop.section.count++;
            column++;
        }
        // row is the last row used, so an empty list leaves it at -1 and gives a row count of 0.
        rowCount = row + 1;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
