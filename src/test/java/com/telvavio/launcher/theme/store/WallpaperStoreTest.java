package com.telvavio.launcher.theme.store;

import static com.telvavio.launcher.theme.store.ThemeStoreTest.idle;
import static com.telvavio.launcher.theme.store.ThemeStoreTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.widget.GridView;

import com.midelor.theme.ThemePrefs;
import com.telvavio.launcher.R;
import com.telvavio.launcher.theme.store.util.StoreUtils;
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
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class WallpaperStoreTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private LocalFileServer server;
    private Application app;

    @Before
    public void setUp() throws IOException {
        app = RuntimeEnvironment.getApplication();
        server = new LocalFileServer(folder.getRoot(), 0);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("pref_theme_content_url", server.baseUrl()).commit();
        ThemePrefs.themeRoot = Environment.getExternalStorageDirectory() + "/.Theme/";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aDownloadedThemesWallpaperOpensInTheViewerAndIsSet() throws IOException {
        File image = new File(ThemePrefs.themeRoot + "bluesky/wallpaper.jpg");
        image.getParentFile().mkdirs();
        StoreUtils.saveToFile(Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888), image.getPath());
        WallpaperViewPagerActivity viewer = viewerOf(0, 1);
        viewer.findViewById(R.id.wallpaperset).performClick();
        waitUntil(viewer::isFinishing);
        assertTrue(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
        assertEquals("finish", shadowOf(viewer).getResultIntent().getStringExtra("order"));
        assertEquals(Uri.fromFile(image).toString(), PreferenceManager.getDefaultSharedPreferences(app).getString("key_wallpaper_uri", null));
    }

    @Test
    public void anOnlineWallpaperIsDownloadedSavedAndSetOnALowMemoryDevice() throws IOException {
        setOnlineWallpaper(0);
    }

    @Test
    public void anOnlineWallpaperIsLoadedSavedAndSetThroughTheImageLoader() throws IOException {
        setOnlineWallpaper(4L << 30);
    }

    private void setOnlineWallpaper(long totalMemory) throws IOException {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = totalMemory;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        File served = new File(folder.getRoot(), "wallpaper/sea.png");
        served.getParentFile().mkdirs();
        StoreUtils.saveToFile(Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888), served.getPath());
        String url = server.baseUrl() + "/wallpaper/sea.png";
        Files.write(new File(folder.getRoot(), "wallpaper/wallpaper_config.json").toPath(),
                ("{\"wallpapers\":[{\"url\":\"" + url + "\",\"price\":\"Free\"}]}").getBytes());
        WallpaperViewPagerActivity viewer = viewerOf(1, 1);
        waitUntil(() -> ((ImageTag) viewer.viewPager.getChildAt(0).getTag()).loaded);
        assertTrue(new File(StoreUtils.getLocalPath(Uri.parse(url))).isFile());
        viewer.findViewById(R.id.wallpaperset).performClick();
        waitUntil(viewer::isFinishing);
        assertTrue(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
    }

    @Test
    public void cropSetsThePartInTheFrame() throws IOException {
        File image = new File(StoreUtils.getLocalFolder(), "wide.png");
        StoreUtils.saveToFile(Bitmap.createBitmap(40, 10, Bitmap.Config.ARGB_8888), image.getPath());
        WallpaperViewPagerActivity viewer = viewerOf(0, 1);
        viewer.findViewById(R.id.croppertype).performClick();
        ShadowActivity.IntentForResult crop = shadowOf(viewer).getNextStartedActivityForResult();
        assertEquals(1, crop.requestCode);
        WallpaperCropperActivity cropper = Robolectric.buildActivity(WallpaperCropperActivity.class, crop.intent).setup().get();
        idle();
        cropper.findViewById(R.id.cropper_set).performClick();
        Bitmap set = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertTrue(set.getWidth() <= 40 && set.getHeight() == 10);
        assertTrue(cropper.isFinishing());
    }

    /** Opens the wallpaper tab of the store, its tab and the viewer of its first picture. */
    private WallpaperViewPagerActivity viewerOf(int tab, int count) {
        WallpaperTabActivity wallpapers = Robolectric.buildActivity(WallpaperTabActivity.class).setup().get();
        ((android.view.ViewGroup) wallpapers.findViewById(R.id.store_tab_strip)).getChildAt(tab).performClick();
        GridView grid = (GridView) wallpapers.findViewById(R.id.kk_wallpaper_grid);
        waitUntil(() -> grid.getAdapter().getCount() == count);
        grid.performItemClick(null, 0, 0);
        Intent intent = shadowOf(wallpapers).getNextStartedActivityForResult().intent;
        WallpaperViewPagerActivity viewer = Robolectric.buildActivity(WallpaperViewPagerActivity.class, intent).setup().get();
        idle();
        return viewer;
    }
}
