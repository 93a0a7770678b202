/*
 * Robolectric tests for the wallpaper store. They serve a wallpaper_config.json and images from a
 * temporary folder, open a picture in the viewer through viewerOf, and tap set or crop. The tests
 * then check the system wallpaper in the shadow WallpaperManager, the stored key_wallpaper_uri
 * preference, files in the local store folder and toasts. setTotalMemory fakes the device's total
 * memory before the viewer runs, and waitUntil covers the work that finishes off the main thread.
 */
package com.telvavio.launcher.theme.store;

import static com.telvavio.launcher.theme.store.ThemeStoreTest.idle;
import static com.telvavio.launcher.theme.store.ThemeStoreTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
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
        // Reset for each test so pictures written below go to this run's external storage.
        ThemePrefs.themeRoot = Environment.getExternalStorageDirectory() + "/.Theme/";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aDownloadedThemesWallpaperOpensInTheViewerAndIsSet() throws IOException {
        // A picture inside an unpacked theme folder, which tab 0 is expected to list as its only
        // item.
        File image = new File(ThemePrefs.themeRoot + "bluesky/wallpaper.jpg");
        image.getParentFile().mkdirs();
        StoreUtils.saveToFile(Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888), image.getPath());
        WallpaperViewPagerActivity viewer = viewerOf(0, 1);
        viewer.findViewById(R.id.wallpaperset).performClick();
        // Setting runs off the main thread, and the viewer finishing marks the end of that work.
        waitUntil(viewer::isFinishing);
        assertTrue(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
        assertEquals("finish", shadowOf(viewer).getResultIntent().getStringExtra("order"));
        // The stored value is the file URI of the picture that was set.
        assertEquals(Uri.fromFile(image).toString(), PreferenceManager.getDefaultSharedPreferences(app).getString("key_wallpaper_uri", null));
    }

    @Test
    public void anOnlineWallpaperIsDownloadedSavedAndSetOnALowMemoryDevice() throws IOException {
        // Same flow at two memory sizes: 0 bytes here, and 4L << 30 = 4,294,967,296 bytes (4 GiB)
        // below.
        setOnlineWallpaper(0);
    }

    @Test
    public void anOnlineWallpaperIsLoadedSavedAndSetThroughTheImageLoader() throws IOException {
        setOnlineWallpaper(4L << 30);
    }

    private void setOnlineWallpaper(long totalMemory) throws IOException {
        setTotalMemory(totalMemory);
        File served = new File(folder.getRoot(), "wallpaper/sea.png");
        served.getParentFile().mkdirs();
        StoreUtils.saveToFile(Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888), served.getPath());
        String url = server.baseUrl() + "/wallpaper/sea.png";
        Files.write(new File(folder.getRoot(), "wallpaper/wallpaper_config.json").toPath(),
                ("{\"wallpapers\":[{\"url\":\"" + url + "\",\"price\":\"Free\"}]}").getBytes());
        // Tab 1 is the online tab, listing the single wallpaper from the config.
        WallpaperViewPagerActivity viewer = viewerOf(1, 1);
        // The page's ImageTag reports loaded once the picture has arrived.
        waitUntil(() -> ((ImageTag) viewer.viewPager.getChildAt(0).getTag()).loaded);
        // The local copy lives at the path StoreUtils derives from the picture's URL.
        assertTrue(new File(StoreUtils.getLocalPath(Uri.parse(url))).isFile());
        viewer.findViewById(R.id.wallpaperset).performClick();
        waitUntil(viewer::isFinishing);
        assertTrue(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
    }

    @Test
    public void cropSetsThePartInTheFrame() throws IOException {
        File image = new File(StoreUtils.getLocalFolder(), "wide.png");
        // 40 by 10, wider than a typical frame, so cropping has to drop width.
        StoreUtils.saveToFile(Bitmap.createBitmap(40, 10, Bitmap.Config.ARGB_8888), image.getPath());
        WallpaperViewPagerActivity viewer = viewerOf(0, 1);
        viewer.findViewById(R.id.croppertype).performClick();
        // The crop screen is only recorded as started, so the test builds it from the recorded
        // intent.
        ShadowActivity.IntentForResult crop = shadowOf(viewer).getNextStartedActivityForResult();
        assertEquals(1, crop.requestCode);
        WallpaperCropperActivity cropper = Robolectric.buildActivity(WallpaperCropperActivity.class, crop.intent).setup().get();
        idle();
        cropper.findViewById(R.id.cropper_set).performClick();
        Bitmap set = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        // The result keeps the full 10 px height and at most the 40 px width.
        assertTrue(set.getWidth() <= 40 && set.getHeight() == 10);
        assertTrue(cropper.isFinishing());
    }

    @Test
    public void aPictureThatCantBeReadIsNotSetOnALowMemoryDevice() throws IOException {
        setTotalMemory(0);
        // With invalid data disallowed, decoding the 3 bytes below fails.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        Files.write(new File(StoreUtils.getLocalFolder(), "broken.png").toPath(), new byte[] {1, 2, 3});
        WallpaperViewPagerActivity viewer = viewerOf(0, 1);
        viewer.findViewById(R.id.wallpaperset).performClick();
        waitUntil(viewer::isFinishing);
        // The toast is posted after the viewer finishes, so the looper runs once more.
        idle();
        assertEquals(app.getString(R.string.sdcard_error_to_view_image), ShadowToast.getTextOfLatestToast());
        // A failed set leaves no wallpaper URI stored.
        assertNull(PreferenceManager.getDefaultSharedPreferences(app).getString("key_wallpaper_uri", null));
    }

    @Test
    public void aDownloadCutOffMidwayLeavesNoPictureBehind() throws Exception {
        setTotalMemory(0);
        // a server that sends 100 of the picture's 5000 bytes and then drops the connection
        ServerSocket cut = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        new Thread(() -> {
            try (Socket socket = cut.accept()) {
                // Reads the request before answering, so the client is not cut off while still
                // sending.
                socket.getInputStream().read(new byte[4096]);
                // The header promises 5000 bytes, but only 100 follow.
                socket.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 5000\r\n\r\n".getBytes());
                socket.getOutputStream().write(new byte[100]);
                Thread.sleep(500);
                // With linger set to 0, closing the socket at the end of the try block resets the
                // connection instead of ending it normally.
                socket.setSoLinger(true, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
        String url = "http://127.0.0.1:" + cut.getLocalPort() + "/wallpaper/sea.png";
        Files.createDirectories(new File(folder.getRoot(), "wallpaper").toPath());
        Files.write(new File(folder.getRoot(), "wallpaper/wallpaper_config.json").toPath(),
                ("{\"wallpapers\":[{\"url\":\"" + url + "\",\"thumb\":\"" + server.baseUrl() + "/none.png\"}]}").getBytes());
        viewerOf(1, 1);
        waitUntil(() -> app.getString(R.string.wallpaper_load_error).equals(ShadowToast.getTextOfLatestToast()));
        cut.close();
        // The partial download must not remain at the local path derived from the URL.
        assertFalse(new File(StoreUtils.getLocalPath(Uri.parse(url))).exists());
    }

    /**
     * The shadow ActivityManager reports this totalMem to the code under test.
     */
    private void setTotalMemory(long totalMemory) {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = totalMemory;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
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
