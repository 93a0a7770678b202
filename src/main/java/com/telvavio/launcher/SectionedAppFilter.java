/*
 * Builds the rows shown by the sectioned grid from all apps and a typed query. With no query, it
 * walks the shared allAppInfos in their existing order and cuts them into rows under section
 * headers. With a query, it keeps the matching apps and packs them into headerless groups of four.
 * publishResults installs the rows as the view's groupedApps, so this output shape is what
 * SectionedAppAdapter.getView reads.
 */
package com.telvavio.launcher;

import android.widget.Filter;

import java.util.ArrayList;

import com.midelor.AppInfo;
import com.telvavio.launcher.util.LabelConverter;

final class SectionedAppFilter extends Filter {
    final SectionedAppAdapter adapter;

    SectionedAppFilter(SectionedAppAdapter adapter) {
        this.adapter = adapter;
    }

    protected final FilterResults performFiltering(CharSequence prefix) {
        ArrayList subset;
        FilterResults results = new FilterResults();
        if (prefix == null || prefix.length() == 0) {
            ArrayList rows = new ArrayList();
            ArrayList row = null;
            // Here the lock stays held while the rows are built, not just while the list is
            // copied.
            synchronized (this.adapter.view.listLock) {
                subset = new ArrayList(KeepAppsAllAppsView.allAppInfos);
                // Each row starts with a header entry whose title is the section letter, followed by up to four apps
                for (int i = 0; i < subset.size(); i++) {
                    AppInfo appInfo = (AppInfo) subset.get(i);
                    // A new row opens for the first app, when the current row is full, or when the
                    // section changes. Five apps keyed "a" followed by one keyed "b" give [a + 4
                    // apps], [a + 1 app] and [b + 1 app], and the adapter shows the "a" label only
                    // on the first of these.
                    if (row == null) {
                        row = new ArrayList();
                        row.add(new AppInfo());
                        row.add(appInfo);
                        String sectionKey = LabelConverter.getInstance().getSectionKey((String) appInfo.title);
                        // A section key made only of ASCII letters becomes the title; anything
                        // else, such as digits or symbols, falls under "#".
                        if (sectionKey.matches("[a-zA-Z]+")) {
                            ((AppInfo) row.get(0)).title = sectionKey;
                        } else {
                            ((AppInfo) row.get(0)).title = "#";
                        }
                    } else if (row == null || row.size() >= 5) {
                        rows.add(row);
                        row = new ArrayList();
                        row.add(new AppInfo());
                        row.add(appInfo);
                        String sectionKey = LabelConverter.getInstance().getSectionKey((String) appInfo.title);
                        if (sectionKey.matches("[a-zA-Z]+")) {
                            ((AppInfo) row.get(0)).title = sectionKey;
                        } else {
                            ((AppInfo) row.get(0)).title = "#";
                        }
                    } else {
                        String sectionTitle;
                        String sectionKey = LabelConverter.getInstance().getSectionKey((String) appInfo.title);
                        if (sectionKey.matches("[a-zA-Z]+")) {
                            sectionTitle = sectionKey;
                        } else {
                            sectionTitle = "#";
                        }
                        // Apps that share the current header are appended; a different section
                        // closes the row and opens another.
                        if (((AppInfo) row.get(0)).title.equals(sectionTitle)) {
                            row.add(appInfo);
                        } else {
                            rows.add(row);
                            row = new ArrayList();
                            row.add(new AppInfo());
                            row.add(appInfo);
                            ((AppInfo) row.get(0)).title = sectionTitle;
                        }
                    }
                }
                // The last row is still open after the loop and is added here; with no apps, no
                // row exists and the result is empty.
                if (row != null) {
                    rows.add(row);
                }
            }
            results.values = rows;
            results.count = rows.size();
        } else {
            String prefixString = prefix.toString().toLowerCase();
            synchronized (this.adapter.view.listLock) {
                // Only the copy is made under the lock; matching runs without it.
                subset = new ArrayList(KeepAppsAllAppsView.allAppInfos);
            }
            int count = subset.size();
            ArrayList groups = new ArrayList();
            ArrayList filtered = new ArrayList();
            for (int i = 0; i < count; i++) {
                AppInfo appInfo = (AppInfo) subset.get(i);
                String value = appInfo.title.toString().toLowerCase();
                String apart = value.trim().replace(" ", "");
                String long_label = LabelConverter.getInstance().convert(value).toLowerCase();
                String long_label_apart = long_label.trim().replace(" ", "");
                // An app matches if its lowercased title or its converted title starts with the
                // prefix, with or without spaces.
                if (value.startsWith(prefixString) || long_label.startsWith(prefixString) || apart.startsWith(prefixString) || long_label_apart.startsWith(prefixString)) {
                    filtered.add(appInfo);
                } else {
                    String[] lines = value.split(" ");
                    String[] long_lines = long_label.split(" ");
                    // Otherwise the initials of the converted words are searched anywhere,
                    // skipping the empty words left by doubled spaces.
                    StringBuffer long_buffer = new StringBuffer();
                    for (int j = 0; j < long_lines.length; j++) {
                        if (!long_lines[j].isEmpty()) {
                            long_buffer.append(long_lines[j].charAt(0));
                        }
                    }
                    String long_label_initial = long_buffer.toString();
                    int line_count = lines.length + long_lines.length;
                    if (long_label_initial.contains(prefixString)) {
                        filtered.add(appInfo);
                    } else {
                        // Last, any word of the title or the converted title may start with the
                        // prefix; j runs over the title words, then the converted words.
                        for (int j = 0; j < line_count; j++) {
                            if (j < lines.length) {
                                if (lines[j].startsWith(prefixString)) {
                                    filtered.add(appInfo);
                                    break;
                                }
                            } else if (long_lines[j - lines.length].startsWith(prefixString)) {
                                filtered.add(appInfo);
                                break;
                            }
                        }
                    }
                }
                // After each app, the group is closed once it holds four, so ten matches give
                // groups of four, four and two; count is the number of groups.
                if (filtered.size() >= 4) {
                    groups.add(filtered);
                    filtered = new ArrayList();
                }
            }
            if (filtered.size() > 0) {
                groups.add(filtered);
            }
            results.values = groups;
            results.count = groups.size();
        }
        return results;
    }

    protected final void publishResults(CharSequence prefix, FilterResults results) {
        this.adapter.view.groupedApps = (ArrayList) results.values;
        // When there are no groups, the adapter is invalidated instead of being told of a change.
        if (results.count > 0) {
            this.adapter.notifyDataSetChanged();
        } else {
            this.adapter.notifyDataSetInvalidated();
        }
    }
}
