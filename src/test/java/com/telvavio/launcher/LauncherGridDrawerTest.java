package com.telvavio.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.midelor.AppInfo;
import com.midelor.LauncherItem;
import com.midelor.allapps.AllAppsContainerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperShadow.class)
public class LauncherGridDrawerTest {
    private Context context;
    private Launcher launcher;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        WallpaperManager.getInstance(context).setBitmap(Bitmap.createBitmap(640, 960, Bitmap.Config.ARGB_8888));
        TestApps.install("com.android.settings", "com.android.settings.Settings", "Settings");
        TestApps.install("com.android.calculator2", "com.android.calculator2.Calculator", "Calculator");
        TestApps.install("org.example.notes", "org.example.notes.Main", "My Notes");
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("pref_drawer_grid", true).commit();
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        TestApps.drain();
    }

    /** Taps the dock's all-apps icon: the grid drawer opens. */
    private AllAppsContainerView openDrawer() {
        for (int i = 0; i < launcher.dock.getItemCount(); i++) {
            if (Launcher.isAllAppsShortcut((LauncherItem) launcher.dock.getItemAt(i).getTag())) {
                launcher.dock.getItemAt(i).performClick();
            }
        }
        AllAppsContainerView drawer = (AllAppsContainerView) launcher.overlayContainer.getChildAt(0);
        assertNotNull(drawer);
        shadowOf(Looper.getMainLooper()).idle();
        return drawer;
    }

    /** The labels the list shows, section letters too. */
    private static List<String> shown(AllAppsContainerView drawer) {
        ArrayList<String> titles = new ArrayList<String>();
        ViewGroup list = drawer.getRecyclerView();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return titles;
    }

    @Test
    public void allAppsIconOpensTheGridWithTheAppsBySection() {
        AllAppsContainerView drawer = openDrawer();
        assertEquals("[Calculator, My Notes, Search, Settings]", shown(drawer).toString());
        assertEquals("Calculator", ((AppInfo) drawer.getRecyclerView().getChildAt(0).getTag()).title);
    }
}
