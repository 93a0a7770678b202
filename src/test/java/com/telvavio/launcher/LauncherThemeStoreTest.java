/*
 * Exercises the theme store from a running Launcher: the wallpaper button's chooser, applying an
 * installed theme package, and applying a downloaded theme whose icons are served by a local file
 * server. Each apply test builds the Launcher and drains its loader. It then clicks position 2 of
 * the store's installed-themes grid and the second entry of the dialog that opens. Finally it
 * idles the main looper for 200 ms so the apply step finishes before the checks. iconOf and listIn
 * locate a shortcut's icon bitmap and the first ListView inside a dialog.
 */
package com.telvavio.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.midelor.LauncherItem;
import com.midelor.theme.ThemePrefs;
import com.telvavio.launcher.theme.store.KKStoreTabHostActivity;
import com.telvavio.launcher.theme.store.ThemeTabActivity;
import com.telvavio.server.LocalFileServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LauncherThemeStoreTest {
    @Test
    public void wallpaperButtonOffersTheStoresWallpaperTab() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        TestApps.drain();
        // An ACTION_UP event is handed directly to handleIconTouch, as a tap on the wallpaper
        // button would end, with no DOWN event before it.
        MotionEvent up = MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0);
        Launcher.handleIconTouch(launcher, launcher.findViewById(R.id.wallpaper_button), up);
        Intent chooser = shadowOf(launcher).getNextStartedActivityForResult().intent;
        // The store intent is the first of the chooser's initial intents, so it is listed ahead of
        // the pickers the system resolves.
        Intent store = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        assertEquals(KKStoreTabHostActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("WALLPAPER", store.getStringExtra("EXTRA_TAB_STRING"));
        // resolveActivity must find the store activity, which shows it is declared in the manifest
        // Robolectric loads.
        assertNotNull(launcher.getPackageManager().resolveActivity(store, 0));
        TestApps.drain();
    }

    @Test
    public void applyingAThemePackageReachesTheLauncher() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        TestApps.drain();
        ResolveInfo theme = new ResolveInfo();
        // The theme package becomes visible by registering its activity and resolving it for the
        // org.adw.launcher.THEMES action. The installed-themes tab is expected to list from that
        // query.
        theme.activityInfo = shadowOf(launcher.getPackageManager()).addActivityIfNotPresent(
                new android.content.ComponentName("org.example.bluetheme", "org.example.bluetheme.Theme"));
        theme.activityInfo.nonLocalizedLabel = "Blue theme";
        shadowOf(launcher.getPackageManager()).addResolveInfoForIntent(new Intent("org.adw.launcher.THEMES"), theme);
        ThemeTabActivity store = Robolectric.buildActivity(ThemeTabActivity.class).setup().get();
        ((GridView) store.findViewById(R.id.theme_installed).findViewById(R.id.tab_content)).performItemClick(null, 2, 2);
        ListView actions = listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // getView builds a row for position 1, so performItemClick passes a real view to the
        // listener, as a tap would.
        actions.performItemClick(actions.getAdapter().getView(1, null, actions), 1, 1);
        // Idling 200 ms of looper time runs the posted and delayed work of the apply step before
        // the preference and the toast are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("org.example.bluetheme", PreferenceManager.getDefaultSharedPreferences(launcher).getString("pref_theme_package_name", null));
        // The toast shows the theme's label, which comes from the nonLocalizedLabel set above.
        assertEquals("Blue theme", ShadowToast.getTextOfLatestToast());
        TestApps.drain();
    }

    @Test
    public void applyingADownloadedThemeDrawsTheDesktopAndFolderIconsFromIt() throws IOException {
        // Desktop apps are installed before the Launcher starts, so Settings, Calculator and
        // Contacts have shortcuts whose icons can be compared.
        TestApps.installDesktopApps();
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        TestApps.drain();
        // the store's list names the theme; its folder maps Settings and Calculator to its 37x37 icon
        ThemePrefs.themeRoot = android.os.Environment.getExternalStorageDirectory() + "/.Theme/";
        File root = new File(ThemePrefs.themeRoot);
        new File(root, "bluesky/theme").mkdirs();
        Files.write(new File(root, "bluesky/theme/theme_config.json").toPath(), ("{\"themes\":[{\"package_name\":"
                + "\"com.telvavio.launcher.bluesky\",\"theme_name_en\":\"Blue Sky\"}]}").getBytes());
        Files.write(new File(root, "bluesky/appfilter.xml").toPath(), ("<resources><item component=\"ComponentInfo{com.android.settings/"
                + "com.android.settings.Settings}\" drawable=\"icon\"/><item component=\"ComponentInfo{com.android.calculator2/"
                + "com.android.calculator2.Calculator}\" drawable=\"icon\"/></resources>").getBytes());
        Files.copy(getClass().getResourceAsStream("/theme_icon.png"), new File(root, "bluesky/icon.png").toPath());
        // Port 0 lets the server take a free port. baseUrl() reports it, and it is stored as the
        // theme content URL before the store activity starts.
        LocalFileServer server = new LocalFileServer(new File(root, "bluesky"), 0);
        PreferenceManager.getDefaultSharedPreferences(launcher).edit().putString("pref_theme_content_url", server.baseUrl()).commit();
        // Before the theme is applied, the Settings icon must not come from it, so the later
        // assertion shows a change.
        assertFalse(iconOf(launcher, "com.android.settings/.Settings").contains("37 x 37"));
        ThemeTabActivity store = Robolectric.buildActivity(ThemeTabActivity.class).setup().get();
        // The server is stopped as soon as the store activity has been set up, so the steps that
        // follow run without it.
        server.stop();
        ((GridView) store.findViewById(R.id.theme_installed).findViewById(R.id.tab_content)).performItemClick(null, 2, 2);
        ListView actions = listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        actions.performItemClick(actions.getAdapter().getView(1, null, actions), 1, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(iconOf(launcher, "com.android.settings/.Settings").contains("37 x 37"));
        assertTrue(iconOf(launcher, "com.android.calculator2/.Calculator").contains("37 x 37"));
        // Contacts is not listed in appfilter.xml, so its icon keeps its own bitmap.
        assertFalse(iconOf(launcher, "com.android.contacts/.activities.PeopleActivity").contains("37 x 37"));
        for (com.midelor.AppInfo app : launcher.apps) {
            // Every loaded app's icon bitmap must carry the theme icon exactly when its title is
            // Settings or Calculator, and at no other time.
            assertEquals(app.title.equals("Settings") || app.title.equals("Calculator"), shadowOf(app.iconBitmap).getDescription().contains("37 x 37"));
        }
        for (int i = 0; i < launcher.dock.getItemCount(); i++) {
            // The dock's all-apps shortcut is expected to keep a StateListDrawable, so applying
            // the theme does not replace it with a themed bitmap.
            if (Launcher.isAllAppsShortcut((LauncherItem) launcher.dock.getItemAt(i).getTag())) {
                assertTrue(((BubbleTextView) launcher.dock.getItemAt(i)).getCompoundDrawables()[1] instanceof StateListDrawable);
            }
        }
        TestApps.drain();
    }

    /** What the icon of the app's shortcut (on the desktop or in a folder) was drawn from: the bitmap's description lists it. */
    private static String iconOf(Launcher launcher, String component) {
        View root = launcher.getWindow().getDecorView();
        // Scans every model item for the AppShortcutInfo with this component. unflattenFromString
        // expands a leading dot in the class name with the package, so
        // "com.android.settings/.Settings" matches the full class.
        for (LauncherItem item : LauncherModel.allItems) {
            if (item instanceof AppShortcutInfo && ComponentName.unflattenFromString(component).equals(((AppShortcutInfo) item).getComponentName())) {
                View view = root.findViewWithTag(item);
                for (LauncherItem folder : launcher.getDesktopItems()) {
                    // When the shortcut is not on the desktop, each desktop folder is searched in
                    // turn. Once a view has been found, later folders leave it unchanged.
                    view = view == null && folder instanceof FolderInfo ? ((FolderIcon) root.findViewWithTag(folder)).getFolder().findViewWithTag(item) : view;
                }
                // A Robolectric shadow bitmap's description records how the bitmap was made, so
                // the callers look in it for the theme icon's "37 x 37" size.
                return shadowOf(((BitmapDrawable) ((BubbleTextView) view).getCompoundDrawables()[1]).getBitmap()).getDescription();
            }
        }
        // Returns null when no item has that component; callers then fail at contains with a
        // NullPointerException.
        return null;
    }

    private static ListView listIn(View view) {
        // Depth-first search. It returns the view itself if it is a ListView, otherwise the first
        // ListView among its descendants in child order, or null.
        if (view instanceof ListView) {
            return (ListView) view;
        }
        // The instanceof test in the loop condition ends the loop at once for a view that is not a
        // group.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = listIn(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }
}
