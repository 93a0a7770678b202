package com.telvavio.launcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.search.SearchActivity;
import com.telvavio.server.LocalFileServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ThemeSearchFixesTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void theSearchScreenFindsAnAppInstalledAfterStartAndNotOneRemoved() {
        Robolectric.buildActivity(Launcher.class).setup();
        TestApps.drain();
        TestApps.install("com.android.calculator2", "com.android.calculator2.Calculator", "Calculator");
        TestApps.broadcast(Intent.ACTION_PACKAGE_ADDED, "com.android.calculator2");
        TestApps.drain();
        SearchActivity search = search("calc");
        RecyclerView results = search.findViewById(R.id.autoCompleteRecycler);
        assertEquals("Calculator", ((TextView) results.getChildAt(0).findViewById(R.id.label)).getText().toString());
        TestApps.uninstall("com.android.calculator2");
        TestApps.broadcast(Intent.ACTION_PACKAGE_REMOVED, "com.android.calculator2");
        TestApps.drain();
        assertEquals(View.GONE, search("calc").findViewById(R.id.autoRecyclerContainer).getVisibility());
    }

    @Test
    public void everyBatchOfHotWordsShowsEightDifferentWords() throws IOException, InterruptedException {
        StringBuilder words = new StringBuilder("[");
        for (int i = 0; i < 9; i++) {
            words.append(i == 0 ? "" : ",").append("{\"word\": \"w").append(i).append("\", \"path\": \"//www.example.com/\"}");
        }
        new File(folder.getRoot(), "hotword").mkdirs();
        Files.write(new File(folder.getRoot(), "hotword/hotword.php").toPath(), words.append("]").toString().getBytes());
        LocalFileServer server = new LocalFileServer(folder.getRoot(), 0);
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("pref_search_content_url", server.baseUrl()).commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SearchActivity search = search(null);
        RecyclerView hotWords = search.findViewById(R.id.hotword_recycler);
        for (long end = System.currentTimeMillis() + 10000; hotWords.getChildCount() < 8 && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
        server.stop();
        for (int tap = 0; tap < 5; tap++) {
            search.findViewById(R.id.count_hotword_container).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Set<String> shown = new HashSet<String>();
            for (int i = 0; i < hotWords.getChildCount(); i++) {
                shown.add(((TextView) hotWords.getChildAt(i)).getText().toString());
            }
            assertEquals(8, shown.size());
        }
    }

    /** Opens the search screen from its app entry and types the query (none: types nothing). */
    private SearchActivity search(String query) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, launch).setup().get();
        if (query != null) {
            ((EditText) search.findViewById(R.id.searchInput)).setText(query);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return search;
    }
}
