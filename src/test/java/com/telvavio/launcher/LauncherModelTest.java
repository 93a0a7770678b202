/*
 * Checks the launcher's model from first load through later package changes, under Robolectric.
 * Every test installs four fake activities, starts a fresh Launcher and drains its pending work
 * through TestApps.drain. It then compares what the activity bound against rows counted straight
 * from the content provider. Package broadcasts stand in for installs, removals and label changes,
 * and each one is followed by another drain. Some checks read static state that the launcher keeps
 * across calls: LauncherModel.itemsById, LauncherModel.itemSet and AppsSearchView.appsDirty.
 */
package com.telvavio.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.midelor.AppInfo;
import com.midelor.LauncherItem;
import com.midelor.recent.RecentAppsTracker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class LauncherModelTest {
    private Context context;

    @Before
    public void setUp() {
        // The apps are installed before any launcher starts, so the first load already sees them.
        // The default layout puts Settings on the desktop, Phone in the dock, and Calculator and
        // Clock in the Tools folder.
        context = RuntimeEnvironment.getApplication();
        TestApps.install("com.android.settings", "com.android.settings.Settings", "Settings");
        TestApps.install("com.android.calculator2", "com.android.calculator2.Calculator", "Calculator");
        TestApps.install("com.android.deskclock", "com.android.deskclock.DeskClock", "Clock");
        TestApps.install("com.android.dialer", "com.android.dialer.DialtactsActivity", "Phone");
    }

    /**
     * setup() takes the activity through create, start and resume, but the model's load is not
     * complete when it returns. The pending work is drained here because every caller reads bound
     * items straight away.
     */
    private Launcher startLauncher() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        TestApps.drain();
        return launcher;
    }

    /**
     * Linear search that returns the first item whose title matches, or null. String.valueOf lets
     * CharSequence titles compare as strings, and a null title turns into "null" instead of
     * throwing.
     */
    private static LauncherItem find(ArrayList<? extends LauncherItem> items, String title) {
        for (LauncherItem item : items) {
            if (title.equals(String.valueOf(item.title))) {
                return item;
            }
        }
        return null;
    }

    /**
     * Counts provider rows matching a raw SQL selection; a null selection counts every row. The
     * cursor is closed in finally, so it is released even if getCount throws.
     */
    private int rows(String selection) {
        Cursor c = context.getContentResolver().query(LauncherUris.containerUri, null, selection, null, null);
        try {
            return c.getCount();
        } finally {
            c.close();
        }
    }

    @Test
    public void firstRunBindsTheDefaultDesktopAndTheApps() {
        Launcher launcher = startLauncher();

        assertTrue(launcher.desktopReady);
        LauncherItem settings = find(launcher.getDesktopItems(), "Settings");
        assertEquals(LauncherItem.CONTAINER_DESKTOP, settings.container);
        assertEquals(0, settings.cellX);
        assertEquals(LauncherItem.CONTAINER_DOCK, find(launcher.getDesktopItems(), "Phone").container);
        // The folder holds exactly the two default folder apps, and folderItems mirrors that
        // contents list.
        FolderInfo folder = (FolderInfo) find(launcher.getDesktopItems(), "Tools");
        assertEquals(2, folder.contents.size());
        assertEquals(2, launcher.folderItems.size());
        assertTrue(Launcher.isAllAppsShortcut(find(launcher.getDesktopItems(), "All apps")));
        // Contacts and camera aren't installed: no rows for them.
        assertEquals(6, rows(null));
        // the installed apps and the launcher's own Search entry
        assertEquals(5, launcher.apps.size());
        // With the launcher's Search entry the list is Calculator, Clock, Phone, Search, Settings.
        // That alphabetical order puts Calculator first, and the retitle test below relies on the
        // same order.
        assertEquals("Calculator", launcher.apps.get(0).title);
        // First run also writes default preferences: the dock icon count in the default file and
        // the drawer style in a second named file.
        assertEquals("5", PreferenceManager.getDefaultSharedPreferences(context).getString("pref_dock_icons", null));
        assertEquals("vertical_compact", context.getSharedPreferences("trebuchet_preferences", 0).getString("ui_drawer_style", null));
        // The defaults are loaded once.
        assertFalse(context.getSharedPreferences("com.telvavio.launcher.prefs", 0).contains("EMPTY_DATABASE_CREATED"));
    }

    @Test
    public void removedFolderTakesItsAppsWithIt() {
        Launcher launcher = startLauncher();
        FolderInfo folder = (FolderInfo) find(launcher.getDesktopItems(), "Tools");
        // Removing the folder also removes its children. The database deletes happen only once
        // drain runs, so the row count is taken after it.
        LauncherModel.removeFolderFromModel(context, folder);
        TestApps.drain();

        assertEquals(0, rows("title='Tools' OR title='Calculator' OR title='Clock'"));
        assertFalse(LauncherModel.itemsById.containsKey(folder.itemId));
        // The removed folder object still has its contents list, which lets the test reach a
        // child's id after the model has dropped it.
        assertFalse(LauncherModel.itemsById.containsKey(((LauncherItem) folder.contents.get(0)).itemId));
        assertFalse(LauncherModel.itemSet.contains(folder));
    }

    @Test
    public void hiddenAppsAreLeftOutOfFolders() {
        // The hide list holds package names, each ended by a semicolon. commit() writes it
        // synchronously, so it is in place before the first load reads it.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("pref_hide_apps", "com.android.calculator2;").commit();
        Launcher launcher = startLauncher();

        // Calculator's package is hidden, so only Clock is left of the two default folder apps.
        assertEquals(1, launcher.folderItems.size());
        assertEquals("Clock", launcher.folderItems.get(0).title);
    }

    @Test
    public void installedAppGetsAnIconAndRemovedAppLosesIt() {
        Launcher launcher = startLauncher();
        ComponentName cn = TestApps.install("org.example.notes", "org.example.notes.Main", "Notes");
        TestApps.broadcast(Intent.ACTION_PACKAGE_ADDED, "org.example.notes");
        TestApps.drain();

        AppShortcutInfo notes = (AppShortcutInfo) find(launcher.getDesktopItems(), "Notes");
        assertEquals(cn, notes.getComponentName());
        assertEquals(1, rows("title='Notes'"));
        // The apps list grows only after delayed main-looper work, so the clock is advanced two
        // seconds first: 5 entries plus Notes gives 6.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(6, launcher.apps.size());

        // The launch is recorded first so that the removal also has to clear Notes out of the
        // recent-apps list.
        RecentAppsTracker.getInstance(context).recordLaunch(cn);
        TestApps.uninstall("org.example.notes");
        TestApps.broadcast(Intent.ACTION_PACKAGE_REMOVED, "org.example.notes");
        TestApps.drain();

        assertNull(find(launcher.getDesktopItems(), "Notes"));
        assertEquals(0, rows("title='Notes'"));
        assertFalse(RecentAppsTracker.getInstance(context).getRecentApps().contains(cn.flattenToString()));
        assertTrue(AppsSearchView.appsDirty);
    }

    @Test
    public void updatedLabelRetitlesTheShortcut() {
        Launcher launcher = startLauncher();
        // The label is changed in place on the shadow's package info, and the PACKAGE_CHANGED
        // broadcast makes the model read it again.
        TestApps.install("com.android.settings", "com.android.settings.Settings", "Settings");
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo("com.android.settings")
                .activities[0].nonLocalizedLabel = "System settings";
        TestApps.broadcast(Intent.ACTION_PACKAGE_CHANGED, "com.android.settings");
        TestApps.drain();

        assertEquals(1, rows("title='System settings'"));
        // After the rename the entries are Calculator, Clock, Phone, Search, System settings, so
        // the new title is the last one.
        assertEquals("System settings", launcher.apps.get(launcher.apps.size() - 1).title);
    }

    @Test
    public void queuedInstallShortcutIsAddedOnTheNextLoad() {
        // The request reaches the receiver before any launcher exists. The following load adds it
        // as a desktop item, even though Clock also sits in the default Tools folder, and exactly
        // one desktop row with that title results.
        Intent request = new Intent("com.android.launcher.action.INSTALL_SHORTCUT")
                .putExtra(Intent.EXTRA_SHORTCUT_NAME, "Clock")
                .putExtra(Intent.EXTRA_SHORTCUT_INTENT, AppInfo.makeLaunchIntent(
                        new ComponentName("com.android.deskclock", "com.android.deskclock.DeskClock")));
        new InstallShortcutReceiver().onReceive(context, request);
        Launcher launcher = startLauncher();

        LauncherItem clock = find(launcher.getDesktopItems(), "Clock");
        assertEquals(LauncherItem.CONTAINER_DESKTOP, clock.container);
        assertEquals(1, rows("title='Clock' AND container=-100"));
    }
}
