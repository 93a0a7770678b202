package com.telvavio.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.midelor.AppInfo;
import com.midelor.LauncherItem;
import com.telvavio.launcher.setting.prefs.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperShadow.class)
public class LauncherDrawerTest {
    private Context context;
    private Launcher launcher;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        WallpaperManager.getInstance(context).setBitmap(Bitmap.createBitmap(640, 960, Bitmap.Config.ARGB_8888));
        TestApps.install("com.android.settings", "com.android.settings.Settings", "Settings");
        TestApps.install("com.android.contacts", "com.android.contacts.activities.PeopleActivity", "Contacts");
        TestApps.install("com.android.calculator2", "com.android.calculator2.Calculator", "Calculator");
        TestApps.install("com.android.vending", "com.android.vending.AssetBrowserActivity", "Google Play Store");
        TestApps.install("org.example.notes", "org.example.notes.Main", "My  Notes");
        PreferenceHelper.setHideApps(context, "com.android.contacts;");
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        TestApps.drain();
    }

    private static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("timed out", System.currentTimeMillis() < end);
            SystemClock.sleep(2);
        }
    }

    /** Taps the dock's all-apps icon and waits for the drawer's list. */
    private AppsSearchView openDrawer() {
        View allApps = null;
        for (int i = 0; i < launcher.dock.getItemCount(); i++) {
            if (Launcher.isAllAppsShortcut((LauncherItem) launcher.dock.getItemAt(i).getTag())) {
                allApps = launcher.dock.getItemAt(i);
            }
        }
        assertNotNull(allApps);
        allApps.performClick();
        AppsSearchView drawer = (AppsSearchView) launcher.overlayContainer.getChildAt(0);
        await(() -> drawer.adapter.getCount() > 0);
        return drawer;
    }

    private static List<String> titles(AppsSearchView drawer) {
        ArrayList<String> titles = new ArrayList<String>();
        for (int i = 0; i < drawer.adapter.getCount(); i++) {
            titles.add(String.valueOf(((AppInfo) drawer.adapter.getItem(i)).title));
        }
        return titles;
    }

    /** Types the query and waits for the list to show what is expected. */
    private static void assertSearch(AppsSearchView drawer, String query, String... expected) {
        ((EditText) drawer.findViewById(R.id.search_box)).setText(query);
        long end = System.currentTimeMillis() + 5000;
        while (!titles(drawer).equals(Arrays.asList(expected)) && System.currentTimeMillis() < end) {
            SystemClock.sleep(2);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(query, Arrays.asList(expected), titles(drawer));
    }

    /** The row of the alphabetical list that shows the app. */
    private static View row(AppsSearchView drawer, String title) {
        ListView list = (ListView) drawer.findViewById(R.id.app_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = (TextView) list.getChildAt(i).findViewById(R.id.appName);
            if (title.equals(label.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void allAppsIconOpensTheAlphabeticalListWithoutHiddenApps() {
        AppsSearchView drawer = openDrawer();
        // the installed apps and the launcher's own Search entry
        assertEquals(Arrays.asList("Calculator", "Google Play Store", "My  Notes", "Search", "Settings"), titles(drawer));

        launcher.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(0, launcher.overlayContainer.getChildCount());
        assertEquals(View.GONE, launcher.overlayContainer.getVisibility());
    }

    @Test
    public void searchMatchesPrefixesWordsAndInitials() {
        AppsSearchView drawer = openDrawer();
        assertSearch(drawer, "calc", "Calculator");
        assertSearch(drawer, "play", "Google Play Store");
        assertSearch(drawer, "gps", "Google Play Store");
        assertSearch(drawer, "note", "My  Notes");
        assertSearch(drawer, "", "Calculator", "Google Play Store", "My  Notes", "Search", "Settings");
    }

    @Test
    public void tapOnARowStartsTheAppAndItsMarkShowsItOnTheDesktop() {
        AppsSearchView drawer = openDrawer();
        row(drawer, "Settings").findViewById(R.id.appName).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.android.settings", started.getComponent().getPackageName());

        // the mark draws the app's desktop icon again at the desktop's icon size
        context.getSharedPreferences("trebuchet_preferences", 0).edit().putFloat("ui_desktop_icon_scale", 1.2f).commit();
        TextView icon = (TextView) LauncherHomeTest.icon("Settings");
        int width = icon.getCompoundDrawables()[1].getBounds().width();
        row(drawer, "Settings").findViewById(R.id.mark).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(0, launcher.overlayContainer.getChildCount());
        assertEquals(Math.round(width * 1.2f), icon.getCompoundDrawables()[1].getBounds().width(), 1);
    }

    @Test
    public void viewModeDialogSwitchesToTheGroupedList() {
        AppsSearchView drawer = openDrawer();
        drawer.findViewById(R.id.clear_btn).performClick();
        drawer.menuLayout.findViewById(R.id.reset_style).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        shadowOf(dialog).clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(PreferenceHelper.isAllAppsStyle(context));
        assertTrue(drawer.adapter instanceof SectionedAppAdapter);
        await(() -> drawer.groupedApps != null && drawer.groupedApps.size() > 0);
        // a header row per letter: C, G, M, S
        assertEquals(4, drawer.groupedApps.size());
        assertEquals("C", String.valueOf(((AppInfo) ((ArrayList) drawer.groupedApps.get(0)).get(0)).title));

        ((EditText) drawer.findViewById(R.id.search_box)).setText("no");
        await(() -> drawer.groupedApps != null && drawer.groupedApps.size() == 1);
        assertEquals("My  Notes", String.valueOf(((AppInfo) ((ArrayList) drawer.groupedApps.get(0)).get(0)).title));
        // the list holds the found row as soon as it is published
        assertEquals(1, ((ListView) drawer.findViewById(R.id.app_list)).getCount());
    }

    @Test
    public void longPressedRowIsDroppedOnTheDesktopAsANewIcon() {
        AppsSearchView drawer = openDrawer();
        View label = row(drawer, "Google Play Store").findViewById(R.id.appName);
        Rect r = new Rect();
        launcher.dragLayer.getDescendantRectRelativeToSelf(label, r);
        long now = SystemClock.uptimeMillis();
        launcher.dragLayer.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY(), 0));
        assertTrue(label.performLongClick());
        Rect page = new Rect();
        launcher.dragLayer.getDescendantRectRelativeToSelf(Launcher.workspace.getCurrentCellLayout(), page);
        int x = page.right - 10;
        int y = page.bottom - 10;
        launcher.dragLayer.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, y, 0));
        launcher.dragLayer.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        TestApps.drain();

        boolean onDesktop = false;
        for (LauncherItem item : launcher.getDesktopItems()) {
            onDesktop |= "Google Play Store".equals(String.valueOf(item.title)) && item.itemId > 0;
        }
        assertTrue(onDesktop);
        assertEquals(0, launcher.overlayContainer.getChildCount());
    }

    @Test
    public void searchActionsUninstallAddAndLocateTheFirstAppFound() {
        AppsSearchView drawer = openDrawer();
        assertSearch(drawer, "calc", "Calculator");
        drawer.findViewById(R.id.search_actions).performClick();
        drawer.popupLayout.findViewById(R.id.action_uninstall).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, started.getAction());
        assertEquals("package:com.android.calculator2", started.getDataString());

        drawer.findViewById(R.id.search_actions).performClick();
        drawer.popupLayout.findViewById(R.id.action_add).performClick();
        int onDesktop = 0;
        for (LauncherItem item : launcher.getDesktopItems()) {
            onDesktop += "Calculator".equals(String.valueOf(item.title)) ? 1 : 0;
        }
        assertEquals(1, onDesktop);

        drawer.findViewById(R.id.search_actions).performClick();
        drawer.popupLayout.findViewById(R.id.action_locate).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(0, launcher.overlayContainer.getChildCount());
    }

    @Test
    public void rulerLetterShowsLargeAndTouchFeedbackComesBack() {
        AppsSearchView drawer = openDrawer();
        View ruler = drawer.findViewById(R.id.left_ruler);
        ruler.layout(0, 0, 24, 290);
        long now = SystemClock.uptimeMillis();
        // 29 rows of 10 px: two marks, "#", then the letters; row 21 is "S"
        ruler.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 215, 0));
        TextView letter = (TextView) drawer.getChildAt(drawer.getChildCount() - 1);
        assertEquals("S", letter.getText().toString());
        assertEquals(View.VISIBLE, letter.getVisibility());

        View label = row(drawer, "Settings").findViewById(R.id.appName);
        drawer.onTouch(label, MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertFalse(drawer.touchEnabled);
        drawer.onTouch(label, MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        assertTrue(drawer.touchEnabled);
        assertEquals(View.GONE, letter.getVisibility());
    }
}
