/*
 * Checks that AppSearchFilter matches a query against app titles by word prefix, by pinyin
 * syllable, by joined pinyin and by initials. Each search builds its own app list, runs the filter
 * and lets the main looper run. It then reads the titles that the SearchCallback recorded.
 */
package com.midelor.allapps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.midelor.AppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppSearchFilterTest {
    /**
     * Holds the titles from the latest onSearchResult only, and is shared by every search a test
     * makes.
     */
    private final List<String> found = new ArrayList<String>();
    private final SearchCallback callback = new SearchCallback() {
        @Override
        public void onSearchResult(ArrayList<AppInfo> apps) {
            // Clearing first keeps a search from reporting matches left over from the previous
            // one.
            found.clear();
            for (AppInfo app : apps) {
                found.add(String.valueOf(app.title));
            }
        }

        @Override
        public void clearSearchResult() {
        }
    };

    private List<String> search(String query) {
        List<AppInfo> apps = new ArrayList<AppInfo>();
        // The first title is written in escaped characters, and the test expects its pinyin forms
        // "xin", "weix" and "wx" to match it.
        for (String title : new String[] {"\u5fae\u4fe1", "My Notes", "Maps"}) {
            AppInfo app = new AppInfo();
            app.title = title;
            apps.add(app);
        }
        new AppSearchFilter(apps).search(query, callback);
        // Idling the main looper delivers any result posted there before found is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Returns a copy, so the next search's clear cannot empty a list that is already being
        // asserted on.
        return new ArrayList<String>(found);
    }

    @Test
    public void matchesWordPrefixesPinyinSyllablesJoinedPinyinAndInitials() {
        assertEquals(Arrays.asList("My Notes"), search("no"));
        assertEquals(Arrays.asList("My Notes"), search("My No"));
        // "m" begins a word in both "My Notes" and "Maps", and they come back in the order the
        // apps were added.
        assertEquals(Arrays.asList("My Notes", "Maps"), search("m"));
        assertEquals(Arrays.asList("\u5fae\u4fe1"), search("xin"));
        assertEquals(Arrays.asList("\u5fae\u4fe1"), search("weix"));
        assertEquals(Arrays.asList("\u5fae\u4fe1"), search("wx"));
        // This passes only if onSearchResult is called with an empty list, because
        // clearSearchResult leaves found alone and it would still hold the previous match.
        assertEquals(Arrays.asList(), search("zz"));
    }
}
