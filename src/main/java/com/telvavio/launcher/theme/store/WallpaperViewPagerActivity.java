/*
 * Hosts the wallpaper viewer. onCreate reads either one WallpaperInfo or a list of local paths
 * from the intent, fills StoreConfig first, then wires a pager adapter and four button listeners,
 * each given this activity. The busy indicator starts visible for an online wallpaper and is
 * hidden through setBusy or showLoadError. A RESULT_OK answer to request code 1 makes the viewer
 * answer its own caller with order "finish", so the store closes too.
 */
package com.telvavio.launcher.theme.store;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.telvavio.launcher.R;
import com.telvavio.launcher.theme.store.config.StoreConfig;
import com.telvavio.launcher.theme.store.model.WallpaperInfo;
import com.telvavio.launcher.wallpaper.WallpaperUtils;

import java.util.List;

/**
 * The wallpaper viewer: one zoomable page for an online wallpaper (extra EXTRA_WALLPAPER), else one
 * page per local file (EXTRA_PATHS, opened at EXTRA_POSITION); set as wallpaper, crop, reload, close.
 */
public class WallpaperViewPagerActivity extends Activity {
    public static final String EXTRA_WALLPAPER = "wallpaper_info";
    public static final String EXTRA_PATHS = "wallpaper_paths";
    public static final String EXTRA_POSITION = "wallpaper_position";

    HackyViewPager viewPager;
    boolean isOnline;
    List<String> wallpaperPaths;
    WallpaperInfo wallpaperInfo;
    private View busyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first, because prepareWallpaper and StoreUtils.scaleBitmap read the screen
        // size it stores.
        StoreConfig.setup(this);
        setContentView(R.layout.wallpaper_viewer);
        Intent intent = getIntent();
        wallpaperInfo = (WallpaperInfo) intent.getSerializableExtra(EXTRA_WALLPAPER);
        isOnline = wallpaperInfo != null;
        wallpaperPaths = intent.getStringArrayListExtra(EXTRA_PATHS);
        busyView = findViewById(R.id.watting);
        viewPager = (HackyViewPager) findViewById(R.id.viewpage);
        WallpaperPagerAdapter adapter = new WallpaperPagerAdapter(this);
        viewPager.setAdapter(adapter);
        // Without a position the pager starts at page 0, which is the only page for an online
        // wallpaper.
        viewPager.setCurrentItem(intent.getIntExtra(EXTRA_POSITION, 0));
        // Only an online image has to load, so only then does the indicator start visible.
        setBusy(this, isOnline);
        findViewById(R.id.wallpaperset).setOnClickListener(new SetWallpaperClickListener(this));
        findViewById(R.id.croppertype).setOnClickListener(new CropClickListener(this));
        findViewById(R.id.back).setOnClickListener(new CloseClickListener(this));
        findViewById(R.id.fresh).setOnClickListener(new RefreshClickListener(this, adapter));
    }

    /** Shows or hides the busy indicator (from any thread). */
    static void setBusy(final WallpaperViewPagerActivity activity, final boolean busy) {
        // Posting to the UI thread lets worker threads call this, since views may only be touched
        // there.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.busyView.setVisibility(busy ? View.VISIBLE : View.GONE);
            }
        });
    }

    /** The image could not be loaded. */
    void showLoadError() {
        setBusy(this, false);
        Toast.makeText(this, R.string.wallpaper_load_error, Toast.LENGTH_SHORT).show();
    }

    /** The bitmap cut to the wallpaper size suggested for it (two screens wide, one high). */
    Bitmap prepareWallpaper(Bitmap bitmap) {
        // Before StoreConfig.setup has run the sizes are 0, and the bitmap is returned unscaled.
        if (bitmap == null || StoreConfig.screenWidth <= 0 || StoreConfig.screenHeight <= 0) {
            return bitmap;
        }
        // The target is twice the screen width by the screen height; a 1080 x 1920 screen gives
        // 2160 x 1920.
        return WallpaperUtils.scaleToSize(bitmap, new PointF(2 * StoreConfig.screenWidth, StoreConfig.screenHeight));
    }

    /** The cropper set the wallpaper: the viewer closes as after "set". */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // This is the answer WallpaperTabActivity.onActivityResult looks for, so the store
            // closes as well.
            setResult(RESULT_OK, new Intent().putExtra("order", "finish"));
            finish();
        }
    }
}
