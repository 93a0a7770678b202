package com.telvavio.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.midelor.AppInfo;
import com.midelor.LauncherItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DesktopPagesDragTest {
    private static final ComponentName NOTES = new ComponentName("org.example.notes", "org.example.notes.Main");
    private Context context;
    private Launcher launcher;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        TestApps.install("com.android.settings", "com.android.settings.Settings", "Settings");
        TestApps.install(NOTES.getPackageName(), NOTES.getClassName(), "Notes");
    }

    private void start() {
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        TestApps.drain();
    }

    private View icon(String title) {
        for (LauncherItem item : launcher.getDesktopItems()) {
            if (title.equals(String.valueOf(item.title))) {
                for (int p = 0; p < Launcher.workspace.getChildCount(); p++) {
                    View view = ((CellLayout) Launcher.workspace.getChildAt(p)).getChildAt(item.cellX, item.cellY);
                    if (view != null && view.getTag() == item) {
                        return view;
                    }
                }
            }
        }
        return null;
    }

    private void touch(int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        launcher.dragLayer.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Long-presses the drawer's row of the app: its drag starts. */
    private void pickUpRow(KeepAppsAllAppsView drawer, String title) {
        long end = System.currentTimeMillis() + 5000;
        while (drawer.adapter == null || drawer.adapter.getCount() == 0) {
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("no list", System.currentTimeMillis() < end);
            SystemClock.sleep(2);
        }
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) drawer.findViewById(R.id.app_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View label = list.getChildAt(i).findViewById(R.id.appName);
            if (title.equals(((TextView) label).getText().toString())) {
                Rect r = new Rect();
                launcher.dragLayer.getDescendantRectRelativeToSelf(label, r);
                touch(MotionEvent.ACTION_DOWN, r.centerX(), r.centerY());
                assertTrue(label.performLongClick());
                return;
            }
        }
        throw new AssertionError(title + " not listed");
    }

    private long storedScreen(LauncherItem item) {
        Cursor c = context.getContentResolver().query(LauncherUris.itemUri(item.itemId), null, null, null, null);
        try {
            c.moveToFirst();
            return c.getLong(c.getColumnIndexOrThrow("screen"));
        } finally {
            c.close();
        }
    }

    @Test
    public void iconHeldAtTheRightEdgeIsDroppedOnTheNextPage() {
        // Notes on a second desktop page
        ContentValues row = new ContentValues();
        row.put("_id", 50);
        row.put("itemType", LauncherItem.ITEM_TYPE_APPLICATION);
        row.put("title", "Notes");
        row.put("intent", AppInfo.makeLaunchIntent(NOTES).toUri(0));
        row.put("container", -100);
        row.put("screen", 1);
        row.put("spanX", 1);
        row.put("spanY", 1);
        context.getContentResolver().insert(LauncherUris.containerUri, row);
        start();
        View settings = icon("Settings");
        Rect r = new Rect();
        launcher.dragLayer.getDescendantRectRelativeToSelf(settings, r);
        touch(MotionEvent.ACTION_DOWN, r.centerX(), r.centerY());
        assertTrue(settings.performLongClick());
        int x = launcher.dragLayer.getWidth() - 2;
        int y = r.centerY();
        // the first move turns the touch into the drag layer's
        touch(MotionEvent.ACTION_MOVE, x, y);
        touch(MotionEvent.ACTION_MOVE, x, y);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, Launcher.workspace.getCurrentPage());

        touch(MotionEvent.ACTION_UP, x, y);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestApps.drain();
        assertSame(Launcher.workspace.getChildAt(1), settings.getParent().getParent());
        assertEquals(1, storedScreen((LauncherItem) settings.getTag()));
    }

    @Test
    public void shortcutRequestedWhileTheLauncherRunsShowsAtOnce() {
        start();
        context.sendBroadcast(new Intent("com.android.launcher.action.INSTALL_SHORTCUT")
                .putExtra(Intent.EXTRA_SHORTCUT_NAME, "Notes").putExtra(Intent.EXTRA_SHORTCUT_INTENT, AppInfo.makeLaunchIntent(NOTES)));
        shadowOf(Looper.getMainLooper()).idle();
        TestApps.drain();
        assertNotNull(icon("Notes"));
    }

    @Test
    public void listDrawerIsTheLastPageAndItsAppsAreDraggedToTheDesktop() {
        start();
        // a swipe to the left from the desktop's one page
        int w = launcher.dragLayer.getWidth();
        int y = launcher.dragLayer.getHeight() / 2;
        touch(MotionEvent.ACTION_DOWN, w * 3 / 4, y);
        touch(MotionEvent.ACTION_MOVE, w / 2, y);
        touch(MotionEvent.ACTION_MOVE, w / 4, y);
        touch(MotionEvent.ACTION_UP, w / 4, y);
        assertTrue(Launcher.workspace.getCurrentCellLayout() instanceof KeepAllAppsCellLayout);
        assertEquals(-1, Launcher.workspace.getScreenIdForPage(1));
        assertEquals(1, launcher.getPageIndicator().getChildCount());

        pickUpRow((KeepAppsAllAppsView) Launcher.workspace.findViewById(R.id.all_apps_view), "Notes");
        // the desktop page before the drawer, its indicator dimmed while the app is dragged
        assertEquals(0, Launcher.workspace.getCurrentPage());
        assertEquals(0.5f, launcher.getPageIndicator().getAlpha(), 0.01f);
        Rect page = new Rect();
        launcher.dragLayer.getDescendantRectRelativeToSelf(Launcher.workspace.getCurrentCellLayout(), page);
        touch(MotionEvent.ACTION_MOVE, page.centerX(), page.centerY());
        touch(MotionEvent.ACTION_UP, page.centerX(), page.centerY());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestApps.drain();
        assertSame(Launcher.workspace.getChildAt(0), icon("Notes").getParent().getParent());
        assertEquals(1f, launcher.getPageIndicator().getAlpha(), 0.01f);
    }

    @Test
    public void drawerAppDroppedOnTheDrawerPageFliesBack() {
        start();
        for (int i = 0; i < launcher.dock.getItemCount(); i++) {
            if (Launcher.isAllAppsShortcut((LauncherItem) launcher.dock.getItemAt(i).getTag())) {
                launcher.dock.getItemAt(i).performClick();
            }
        }
        pickUpRow((KeepAppsAllAppsView) launcher.overlayContainer.getChildAt(0), "Notes");
        // held at the right edge: the drawer's page, which takes no icon
        int x = launcher.dragLayer.getWidth() - 2;
        int y = launcher.dragLayer.getHeight() / 2;
        touch(MotionEvent.ACTION_MOVE, x, y);
        touch(MotionEvent.ACTION_MOVE, x, y);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(Launcher.workspace.getCurrentCellLayout() instanceof KeepAllAppsCellLayout);
        touch(MotionEvent.ACTION_UP, x, y);
        assertTrue(launcher.dragLayer.getChildAt(launcher.dragLayer.getChildCount() - 1) instanceof DragView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestApps.drain();
        assertFalse(launcher.dragLayer.getChildAt(launcher.dragLayer.getChildCount() - 1) instanceof DragView);
        assertNull(icon("Notes"));
    }
}
