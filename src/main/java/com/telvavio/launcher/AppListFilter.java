/*
 * Filters all apps by a typed prefix for the flat list. performFiltering copies the shared
 * allAppInfos under listLock and tests each title, both as written and as converted by
 * LabelConverter. publishResults then swaps the matches into pendingApps and notifies the adapter.
 */
package com.telvavio.launcher;

import android.widget.Filter;

import java.util.ArrayList;

import com.midelor.AppInfo;
import com.telvavio.launcher.util.LabelConverter;

final class AppListFilter extends Filter {
    final AppListAdapter adapter;

    AppListFilter(AppListAdapter adapter) {
        this.adapter = adapter;
    }

    protected final FilterResults performFiltering(CharSequence prefix) {
        ArrayList subset;
        FilterResults results = new FilterResults();
        if (prefix == null || prefix.length() == 0) {
            // The copy is taken under listLock so matching can run on it without holding the lock;
            // a null or empty prefix keeps every app.
            synchronized (this.adapter.view.listLock) {
                subset = new ArrayList(KeepAppsAllAppsView.allAppInfos);
            }
            results.values = subset;
            results.count = subset.size();
        } else {
            int i;
            // Matching is case-insensitive: the prefix and both forms of each title are
            // lowercased.
            String prefixString = prefix.toString().toLowerCase();
            synchronized (this.adapter.view.listLock) {
                subset = new ArrayList(KeepAppsAllAppsView.allAppInfos);
            }
            int count = subset.size();
            ArrayList filtered = new ArrayList();
            for (i = 0; i < count; i++) {
                AppInfo appInfo = (AppInfo) subset.get(i);
                String weakName = appInfo.title.toString().toLowerCase();
                String weakFullName = LabelConverter.getInstance().convert(weakName).toLowerCase();
                String weakNoSpaceName = weakName.trim().replaceAll(" ", "");
                String weakNoSpaceFullName = weakFullName.trim().replaceAll(" ", "");
                // Cheapest tests first: either title form starts with the prefix, the spaceless
                // title contains it anywhere, or the spaceless converted title starts with it.
                if (weakName.startsWith(prefixString) || weakFullName.startsWith(prefixString) || weakNoSpaceName.contains(prefixString) || weakNoSpaceFullName.startsWith(prefixString)) {
                    filtered.add(appInfo);
                } else {
                    String[] nameTokens = weakName.split(" ");
                    String[] fullNameTokens = weakFullName.split(" ");
                    int nameSize = nameTokens.length;
                    int fullNameSize = fullNameTokens.length;
                    int totalCount = nameSize + fullNameSize;
                    boolean match = false;
                    // Next, any single word of either form may start with the prefix; j walks the
                    // title words first and then the converted words, so a converted word can
                    // match even when the converted title as a whole does not.
                    for (int j = 0; j < totalCount; j++) {
                        if (j < nameSize) {
                            if (nameTokens[j].startsWith(prefixString)) {
                                filtered.add(appInfo);
                                match = true;
                                break;
                            }
                        } else if (fullNameTokens[j - nameSize].startsWith(prefixString)) {
                            filtered.add(appInfo);
                            match = true;
                            break;
                        }
                    }
                    if (!match) {
                        // Then the initials of the converted words are joined and searched
                        // anywhere; a converted title "foo bar baz" gives "fbb", which contains
                        // "bb".
                        String abbrName = "";
                        for (int k = 0; k < fullNameSize; k++) {
                            // Two spaces in a row leave an empty word, which has no initial.
                            if (fullNameTokens[k].isEmpty()) {
                                continue;
                            }
                            abbrName += fullNameTokens[k].substring(0, 1);
                        }
                        if (abbrName.contains(prefixString)) {
                            filtered.add(appInfo);
                            match = true;
                        }
                    }
                    if (!match) {
                        // Last, leading words are dropped one at a time from the spaceless
                        // converted title, so a prefix may run across a word boundary: "foobarbaz"
                        // becomes "barbaz" then "baz", and "barb" matches the first. The final
                        // word is never tested alone here because the word test already covered
                        // it.
                        int fullNameLimit = fullNameTokens.length - 1;
                        for (int j = 0; j < fullNameLimit; j++) {
                            int tokenLength = fullNameTokens[j].length();
                            if (tokenLength > 0) {
                                weakNoSpaceFullName = weakNoSpaceFullName.substring(tokenLength, weakNoSpaceFullName.length());
                                if (weakNoSpaceFullName.startsWith(prefixString)) {
                                    filtered.add(appInfo);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            results.values = filtered;
            results.count = filtered.size();
        }
        return results;
    }

    protected final void publishResults(CharSequence prefix, FilterResults results) {
        this.adapter.view.pendingApps = (ArrayList) results.values;
        // An empty result invalidates the adapter rather than reporting a change.
        if (results.count > 0) {
            this.adapter.notifyDataSetChanged();
        } else {
            this.adapter.notifyDataSetInvalidated();
        }
    }
}
