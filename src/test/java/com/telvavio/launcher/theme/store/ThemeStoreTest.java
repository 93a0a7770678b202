/*
 * Robolectric tests for the theme store, run against a LocalFileServer that serves files written
 * into a temporary folder. setUp points the store's content-URL preference at that server, resets
 * ThemePrefs.themeRoot and publishes a theme_config.json with three online themes. Each test then
 * fakes installed theme packages or unpacked theme folders, builds the store activities and taps
 * grid cells and menu rows through chooseAction. Assertions cover preferences, broadcasts, files
 * and adapter contents. Because loading and applying finish on posted or background work, idle and
 * waitUntil advance the main looper before each assertion, and tearDown stops the server.
 */
package com.telvavio.launcher.theme.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.GridView;
import android.widget.ListView;

import com.midelor.theme.ThemePrefs;
import com.telvavio.launcher.R;
import com.telvavio.launcher.ThemeManager;
import com.telvavio.launcher.theme.store.model.ThemeInfo;
import com.telvavio.server.LocalFileServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ThemeStoreTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private LocalFileServer server;
    private Application app;

    @Before
    public void setUp() throws IOException {
        app = RuntimeEnvironment.getApplication();
        // serve writes under this same root, so a file at folder/theme/x is what the store fetches
        // from baseUrl() + "/theme/x".
        server = new LocalFileServer(folder.getRoot(), 0);
        // commit writes synchronously, so the URL is in place before any activity built later
        // reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("pref_theme_content_url", server.baseUrl()).commit();
        // each test has its own storage folder
        ThemePrefs.themeRoot = android.os.Environment.getExternalStorageDirectory() + "/.Theme/";
        String base = server.baseUrl() + "/theme/";
        // The third entry (min_version 99, no apk_url) never shows in the online grid. The counts
        // asserted below are 2 with nothing downloaded and 1 once Blue Sky is unpacked.
        serve("theme/theme_config.json", "{\"themes\":[{\"package_name\":\"com.telvavio.launcher.bluesky\",\"theme_name_en\":\"Blue Sky\","
                + "\"apk_url\":\"" + base + "sky-v2.zip\"},{\"package_name\":\"com.telvavio.launcher.redsun\","
                + "\"theme_name_en\":\"Red Sun\",\"apk_url\":\"" + base + "redsun.zip\"},"
                + "{\"package_name\":\"com.telvavio.launcher.later\",\"min_version\":99,\"theme_name_en\":\"Later\"}]}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void storeOpensOnTheTabAskedAndTheRadiosSwitchTabs() {
        Intent intent = new Intent().putExtra("EXTRA_TAB_STRING", "WALLPAPER");
        KKStoreTabHostActivity store = Robolectric.buildActivity(KKStoreTabHostActivity.class, intent).setup().get();
        assertEquals("WALLPAPER", store.tabHost.getCurrentTabTag());
        // The tab switch is not checked until the looper has run, since idle follows the click.
        store.findViewById(R.id.theme_indicator).performClick();
        idle();
        assertEquals("THEME", store.tabHost.getCurrentTabTag());
        assertEquals(store.getString(R.string.theme), store.actionBar.getTitle());
    }

    @Test
    public void installedTabListsBuiltInsThemePackagesOnceAndDownloadedThemes() throws IOException {
        // Blue theme answers two theme actions, yet the expected list below names it only once.
        installTheme("org.example.bluetheme", "Blue theme", "org.adw.launcher.THEMES", "com.afast.launcher.themes");
        installTheme("org.example.greentheme", "Green theme", "com.afast.launcher.themes");
        // The folder name matches the config's com.telvavio.launcher.bluesky entry, so it is
        // listed as Blue Sky among installed themes and leaves only Red Sun online.
        unpacked("bluesky");
        org.robolectric.android.controller.ActivityController<ThemeTabActivity> controller = Robolectric.buildActivity(ThemeTabActivity.class).setup();
        ThemeTabActivity tab = controller.get();
        ThemeInstalledView installed = (ThemeInstalledView) tab.findViewById(R.id.theme_installed);
        // Order expected: the two built-in entries, then package themes in install order, then
        // downloaded folders.
        assertEquals("[Launcher theme, System icons, Blue theme, Green theme, Blue Sky]", names(installed.themes).toString());
        // Only the first four entries have their position field checked against their list index.
        for (int i = 0; i < 4; i++) {
            assertEquals(i, ((ThemeInfo) installed.themes.get(i)).position);
        }
        GridView online = (GridView) tab.findViewById(R.id.theme_online).findViewById(R.id.tab_content);
        assertEquals(1, online.getAdapter().getCount());
        assertEquals("Red Sun", ((ThemeInfo) online.getAdapter().getItem(0)).name);
        // Destroying the activity must unregister the receivers for both actions, which the empty
        // receiver lists below prove.
        controller.destroy();
        assertTrue(shadowOf(app).getReceiversForIntent(new Intent(ThemeInstalledView.actionInstalled)).isEmpty());
        assertTrue(shadowOf(app).getReceiversForIntent(new Intent(ThemeOnlineView.actionUninstalled)).isEmpty());
    }

    @Test
    public void applyingADownloadedThemeStoresItLoadsItsIconsAndSetsItsWallpaper() throws IOException {
        File theme = unpacked("bluesky");
        // Maps one component to the drawable name ic_ab, so after applying, the theme prefs' icon
        // lookup must return that name.
        Files.write(new File(theme, "appfilter.xml").toPath(),
                "<resources><item component=\"ComponentInfo{a.b/a.b.Main}\" drawable=\"ic_ab\"/></resources>".getBytes());
        ThemeInstalledView installed = installedView();
        // Index 2 is the first entry after the two built-ins, here Blue Sky because no packages
        // are installed.
        chooseAction(installed, 2, "Apply");
        assertEquals("bluesky", ThemePrefs.getThemeFolder(app));
        assertEquals("com.telvavio.launcher.bluesky", ThemePrefs.getThemePackage(app));
        assertEquals("ic_ab", ThemeManager.getThemePrefs().getIconName("ComponentInfo{a.b/a.b.Main}"));
        // get(0) relies on the apply broadcast being the first broadcast sent in this test.
        Intent sent = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("com.telvavio.launcher.ACTION_APPLY_THEME", sent.getAction());
        assertEquals("Blue Sky", sent.getStringExtra("EXTRA_THEME_NAME"));
        // The wallpaper is set asynchronously, so the test polls until the shadow holds a system
        // bitmap.
        waitUntil(() -> shadowOf(android.app.WallpaperManager.getInstance(app)).getBitmap(android.app.WallpaperManager.FLAG_SYSTEM) != null);
        assertTrue(((ThemeInfo) installed.themes.get(2)).applied);
    }

    @Test
    public void shareAndRateOpenTheThemesShareAndMarketPages() {
        installTheme("org.example.bluetheme", "Blue theme", "org.adw.launcher.THEMES");
        ThemeInstalledView installed = installedView();
        // The started activity wraps the share intent in EXTRA_INTENT, and that inner intent
        // carries the text ending in the package id.
        chooseAction(installed, 2, "Share");
        Intent share = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=org.example.bluetheme"));
        // getNextStartedActivity consumes the share intent, so this call returns the Rate intent.
        chooseAction(installed, 2, "Rate");
        assertEquals("market://details?id=org.example.bluetheme", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void applyingAThemeWhoseFolderWentAwayTellsItWasRemoved() throws IOException {
        File theme = unpacked("bluesky");
        ThemeInstalledView installed = installedView();
        // Deleted after the installed view has loaded, so the entry is still listed when Apply is
        // tapped.
        new File(theme, "wallpaper.jpg").delete();
        chooseAction(installed, 2, "Apply");
        assertEquals(app.getString(R.string.theme_remove), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertFalse(((ThemeInfo) installed.themes.get(2)).applied);
    }

    @Test
    public void uninstallingADownloadedThemeDeletesItAndTheOnlineTabOffersItAgain() throws IOException {
        File theme = unpacked("bluesky");
        // An empty archive sits beside the folder during uninstall; only the folder's removal is
        // asserted.
        new File(ThemePrefs.themeRoot, "bluesky.zip").createNewFile();
        ThemeTabActivity tab = Robolectric.buildActivity(ThemeTabActivity.class).setup().get();
        ThemeInstalledView installed = (ThemeInstalledView) tab.findViewById(R.id.theme_installed);
        chooseAction(installed, 2, "Uninstall");
        assertFalse(theme.exists());
        // Only the two built-in entries remain.
        assertEquals(2, installed.themes.size());
        GridView online = (GridView) tab.findViewById(R.id.theme_online).findViewById(R.id.tab_content);
        // Blue Sky is offered again next to Red Sun.
        assertEquals(2, online.getAdapter().getCount());
    }

    @Test
    public void downloadingAnOnlineThemeUnpacksItIntoTheInstalledTab() throws IOException {
        // The name matches the apk_url that setUp publishes, and the theme subfolder already
        // exists because serve created it.
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(folder.getRoot(), "theme/sky-v2.zip")));
        zip.putNextEntry(new ZipEntry("wallpaper.jpg"));
        zip.write(new byte[] {1, 2, 3});
        zip.close();
        ThemeTabActivity tab = Robolectric.buildActivity(ThemeTabActivity.class).setup().get();
        GridView online = (GridView) tab.findViewById(R.id.theme_online).findViewById(R.id.tab_content);
        // Position 0 is Blue Sky, the first config entry shown online.
        online.performItemClick(null, 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ThemeInstalledView installed = (ThemeInstalledView) tab.findViewById(R.id.theme_installed);
        // Downloading and unpacking run off the main thread: 3 means the two built-ins plus Blue
        // Sky.
        waitUntil(() -> installed.themes.size() == 3);
        assertEquals("Blue Sky", ((ThemeInfo) installed.themes.get(2)).name);
        // The entry held 3 bytes, so a length of 3 shows it was unpacked into a folder named
        // bluesky rather than sky-v2.
        assertEquals(3, new File(ThemePrefs.themeRoot, "bluesky/wallpaper.jpg").length());
        assertEquals(1, online.getAdapter().getCount());
    }

    @Test
    public void withTheServerDownTheListKeptLastTimeIsShown() {
        // The first activity fetches the list while the server is up, so the second one, built
        // after stop, can only show the list kept from that fetch.
        Robolectric.buildActivity(ThemeTabActivity.class).setup();
        server.stop();
        ThemeTabActivity tab = Robolectric.buildActivity(ThemeTabActivity.class).setup().get();
        GridView online = (GridView) tab.findViewById(R.id.theme_online).findViewById(R.id.tab_content);
        assertEquals(2, online.getAdapter().getCount());
    }

    private ThemeInstalledView installedView() {
        ThemeTabActivity tab = Robolectric.buildActivity(ThemeTabActivity.class).setup().get();
        return (ThemeInstalledView) tab.findViewById(R.id.theme_installed);
    }

    /** Taps the theme's cell and the row of its action menu. */
    private static void chooseAction(ThemeInstalledView view, int position, String row) {
        ((GridView) view.findViewById(R.id.tab_content)).performItemClick(null, position, position);
        // The latest dialog is the action menu opened by the cell tap.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = listIn(dialog.getWindow().getDecorView());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows are matched by comparing the adapter item itself to the row text with equals.
            if (row.equals(list.getAdapter().getItem(i))) {
                // The row's own view is built and passed as the clicked view, and idle lets the
                // chosen action's posted work run before returning.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                idle();
                return;
            }
        }
        // Reached only when no row equals the requested text.
        fail("no row " + row);
    }

    /**
     * Depth-first search that returns the first ListView found, the view itself included, or null
     * when the tree has none.
     */
    private static ListView listIn(android.view.View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        // The instanceof test sits in the loop condition, so a leaf view ends the loop without a
        // cast.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            ListView list = listIn(((android.view.ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    /**
     * Creates a theme folder under themeRoot holding a 4 by 2 wallpaper.jpg, the layout a
     * downloaded theme is expected to have.
     */
    private static File unpacked(String name) throws IOException {
        File theme = new File(ThemePrefs.themeRoot, name);
        theme.mkdirs();
        com.telvavio.launcher.theme.store.util.StoreUtils.saveToFile(
                android.graphics.Bitmap.createBitmap(4, 2, android.graphics.Bitmap.Config.ARGB_8888), new File(theme, "wallpaper.jpg").getPath());
        return theme;
    }

    /**
     * Registers the package with the shadow PackageManager and adds one ResolveInfo per action, so
     * a query for any of those actions resolves to it.
     */
    private void installTheme(String packageName, String label, String... actions) {
        ApplicationInfo appInfo = new ApplicationInfo();
        appInfo.packageName = packageName;
        appInfo.nonLocalizedLabel = label;
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = appInfo;
        shadowOf(app.getPackageManager()).installPackage(info);
        for (String action : actions) {
            ResolveInfo resolve = new ResolveInfo();
            resolve.activityInfo = new ActivityInfo();
            resolve.activityInfo.packageName = packageName;
            resolve.activityInfo.name = packageName + ".Theme";
            resolve.activityInfo.applicationInfo = appInfo;
            resolve.activityInfo.nonLocalizedLabel = label;
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(action), resolve);
        }
    }

    /**
     * Takes a raw List because the views expose untyped theme lists, and casts each item to
     * ThemeInfo.
     */
    private static List<String> names(List themes) {
        List<String> names = new ArrayList<String>();
        for (Object theme : themes) {
            names.add(((ThemeInfo) theme).name);
        }
        return names;
    }

    private void serve(String path, String body) throws IOException {
        File file = new File(folder.getRoot(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), body.getBytes("UTF-8"));
    }

    /**
     * Advances the paused main looper's clock by 200 ms and runs every task due within that time.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /**
     * Polls for up to 10 s of wall-clock time, alternating looper idles with 5 ms sleeps so
     * background threads get time to post their results.
     */
    static void waitUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("not done in time");
            }
            idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // An interrupt is rethrown unchecked so callers need no throws clause.
                throw new IllegalStateException(e);
            }
        }
    }
}
