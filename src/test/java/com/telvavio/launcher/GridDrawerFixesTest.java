package com.telvavio.launcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import com.midelor.LauncherItem;
import com.midelor.allapps.AllAppsContainerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/** The grid drawer opened from the dock: its ruler, background, colour from the settings and edit mode. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperShadow.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GridDrawerFixesTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        WallpaperManager.getInstance(context).setBitmap(Bitmap.createBitmap(640, 960, Bitmap.Config.ARGB_8888));
        TestApps.installDesktopApps();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("pref_drawer_grid", true).commit();
        context.getSharedPreferences("trebuchet_preferences", 0).edit().putBoolean("ui_drawer_show_tutorial", false).commit();
    }

    /** Starts the launcher and taps the dock's all-apps icon. */
    private AllAppsContainerView openDrawer() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        TestApps.drain();
        return openDrawer(launcher);
    }

    private AllAppsContainerView openDrawer(Launcher launcher) {
        for (int i = 0; i < launcher.dock.getItemCount(); i++) {
            if (Launcher.isAllAppsShortcut((LauncherItem) launcher.dock.getItemAt(i).getTag())) {
                launcher.dock.getItemAt(i).performClick();
            }
        }
        idle();
        return launcher.allAppsGrid;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The ruler's letters drawn fully opaque. */
    private static String litLetters(AllAppsContainerView drawer) {
        final StringBuilder lit = new StringBuilder();
        drawer.findViewById(R.id.apps_search_ruler).draw(new Canvas(Bitmap.createBitmap(40, 800, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                lit.append(paint.getAlpha() == 255 ? text : "");
            }
        });
        return lit.toString();
    }

    @Test
    public void rulerLightsTheSectionsOnScreen() {
        for (char c = 'A'; c <= 'Z'; c++) {
            TestApps.install("org.example." + c, "org.example." + c + ".Main", c + "1");
        }
        AllAppsContainerView drawer = openDrawer();
        assertEquals("ABCDEFGHIJKLMNOPQRSTUVW", litLetters(drawer));
        drawer.getRecyclerView().smoothScrollToPosition(drawer.getRecyclerView().getAdapter().getItemCount() - 1);
        idle();
        assertEquals("CDEFGHIJKLMNOPQRSTUVWXYZ", litLetters(drawer));
    }

    @Test
    public void drawerBackgroundShowsBehindTheList() {
        AllAppsContainerView drawer = openDrawer();
        Bitmap shot = Bitmap.createBitmap(drawer.getWidth(), drawer.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shot);
        canvas.drawColor(Color.BLUE);
        drawer.draw(canvas);
        assertEquals(0xFFF5F5F5, shot.getPixel(drawer.getWidth() / 2, drawer.getHeight() * 3 / 4));
    }

    @Test
    public void colourChosenInTheSettingsShowsAtTheNextOpening() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        TestApps.drain();
        Launcher.handleIconTouch(launcher, launcher.findViewById(R.id.settings_button),
                MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
        LauncherSetting settings = Robolectric.buildActivity(LauncherSetting.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        ListPreference colour = (ListPreference) settings.findPreference("ui_drawer_color");
        LauncherSettingTest.click(settings.getPreferenceScreen(), colour);
        shadowOf((AlertDialog) colour.getDialog()).clickOnItem(1); // "Dark"
        colour.getDialog().dismiss(); // the tap's own closing waits on a post Robolectric leaves
        idle();
        AllAppsContainerView drawer = openDrawer(launcher);
        Bitmap shot = Bitmap.createBitmap(drawer.getWidth(), drawer.getHeight(), Bitmap.Config.ARGB_8888);
        drawer.draw(new Canvas(shot));
        assertEquals(0xFF202020, shot.getPixel(drawer.getWidth() / 2, drawer.getHeight() * 3 / 4));
    }

    @Test
    public void doneAndBackLeaveTheEditModeOfThePages() {
        context.getSharedPreferences("trebuchet_preferences", 0).edit().putString("ui_drawer_style", "horizontal").commit();
        AllAppsContainerView drawer = openDrawer();
        View panel = drawer.findViewById(R.id.bottom_panel);
        drawer.findViewById(R.id.action_button).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        drawer.findViewById(R.id.done_button).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(View.VISIBLE, drawer.findViewById(R.id.customize_toolbar).getVisibility());
        drawer.findViewById(R.id.action_button).performClick();
        Launcher launcher = (Launcher) drawer.getContext();
        launcher.onBackPressed();
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(View.VISIBLE, drawer.findViewById(R.id.action_button).getVisibility());
        assertEquals(1, launcher.overlayContainer.getChildCount());
    }
}
