/*
 * Drives the Launcher's home screen. The tests cover launching from icons, the question before a
 * hidden app starts, dragging icons to cells and to the dock with their stored positions, adding
 * an app from the overflow menu, edit mode, the home intent, the first-run guide and permission
 * prompt, and keyboard focus. setUp installs Settings, Contacts and Notes before building the
 * activity. It keeps the ActivityController so a test can deliver a new intent later. Helpers turn
 * cell coordinates into drag layer points, send touches to the drag layer, and read an item's
 * container, cellX and cellY back through the content resolver.
 */
package com.telvavio.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.midelor.LauncherItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LauncherHomeTest {
    private Context context;
    private ActivityController<Launcher> controller;
    private Launcher launcher;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        TestApps.install("com.android.settings", "com.android.settings.Settings", "Settings");
        TestApps.install("com.android.contacts", "com.android.contacts.activities.PeopleActivity", "Contacts");
        TestApps.install("org.example.notes", "org.example.notes.Main", "Notes");
        controller = Robolectric.buildActivity(Launcher.class).setup();
        launcher = controller.get();
        TestApps.drain();
    }

    /**
     * Scans every workspace page in order and returns the first view whose tag title matches, or
     * null when none does.
     */
    static View icon(String title) {
        for (int p = 0; p < Launcher.workspace.getChildCount(); p++) {
            CellLayout page = (CellLayout) Launcher.workspace.getChildAt(p);
            for (int i = 0; i < page.getItemCount(); i++) {
                if (title.equals(String.valueOf(((LauncherItem) page.getItemAt(i).getTag()).title))) {
                    return page.getItemAt(i);
                }
            }
        }
        return null;
    }

    private static CellLayout.LayoutParams cellOf(View view) {
        return (CellLayout.LayoutParams) view.getLayoutParams();
    }

    private void touch(int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        // Every event goes to the drag layer, with equal down and event times.
        launcher.dragLayer.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Long-presses a view: its drag starts. */
    private void pickUp(View view) {
        Rect r = new Rect();
        // The view's centre is taken in drag layer coordinates. The DOWN goes there before the
        // long click, so the MOVE and UP that follow continue the same gesture.
        launcher.dragLayer.getDescendantRectRelativeToSelf(view, r);
        touch(MotionEvent.ACTION_DOWN, r.centerX(), r.centerY());
        assertTrue(view.performLongClick());
    }

    /** The middle of a cell of the page on screen, in drag layer coordinates. */
    private int[] cellCenter(int cellX, int cellY) {
        // Adds whole cells plus half a cell to the page's left and top edges. For example, with
        // the page at left 20, a cell width of 100 and cellX 2, the point lies at 20 + 200 + 50 =
        // 270.
        CellLayout page = Launcher.workspace.getCurrentCellLayout();
        Rect pageRect = new Rect();
        launcher.dragLayer.getDescendantRectRelativeToSelf(page, pageRect);
        return new int[] {pageRect.left + page.getCellWidth() * cellX + page.getCellWidth() / 2,
                pageRect.top + page.getCellHeight() * cellY + page.getCellHeight() / 2};
    }

    /** Long-presses a view and drags it to a point of the drag layer. */
    private void drag(View view, int x, int y) {
        pickUp(view);
        touch(MotionEvent.ACTION_MOVE, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        // Only work already due is run, with no time advance, before TestApps.drain.
        shadowOf(Looper.getMainLooper()).idle();
        TestApps.drain();
    }

    /**
     * Returns the container, cellX and cellY columns of the item's stored row as ints. It assumes
     * the row exists.
     */
    private int[] storedCell(LauncherItem item) {
        Cursor c = context.getContentResolver().query(LauncherUris.itemUri(item.itemId), null, null, null, null);
        try {
            c.moveToFirst();
            return new int[] {c.getInt(c.getColumnIndexOrThrow("container")), c.getInt(c.getColumnIndexOrThrow("cellX")),
                    c.getInt(c.getColumnIndexOrThrow("cellY"))};
        } finally {
            c.close();
        }
    }

    @Test
    public void tapOnAnIconStartsItsApp() {
        icon("Settings").performClick();
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(new ComponentName("com.android.settings", "com.android.settings.Settings"), started.getComponent());
    }

    @Test
    public void hiddenAppIsStartedOnlyAfterTheQuestion() {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("pref_hide_apps", "com.android.settings;").commit();
        icon("Settings").performClick();
        assertNull(shadowOf(launcher).getNextStartedActivity());
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("com.android.settings", shadowOf(launcher).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void draggedIconMovesToTheNearestFreeCellAndIsSaved() {
        View settings = icon("Settings");
        int[] point = cellCenter(2, 3);
        drag(settings, point[0], point[1]);

        assertEquals(2, cellOf(settings).cellX);
        assertEquals(3, cellOf(settings).cellY);
        assertEquals(View.VISIBLE, settings.getVisibility());
        // A desktop drop is stored with container -100, together with the target cell.
        assertEquals(-100, storedCell((LauncherItem) settings.getTag())[0]);
        assertEquals(2, storedCell((LauncherItem) settings.getTag())[1]);
        assertEquals(3, storedCell((LauncherItem) settings.getTag())[2]);
    }

    @Test
    public void draggedIconsOutlineShowsWhereItWouldLandAndTheDropSlidesItThere() {
        View settings = icon("Settings");
        CellLayout page = Launcher.workspace.getCurrentCellLayout();
        pickUp(settings);
        int x = cellCenter(0, 4)[0];
        int y = cellCenter(0, 4)[1];
        // the first move turns the touch into the drag layer's
        touch(MotionEvent.ACTION_MOVE, x, y);
        touch(MotionEvent.ACTION_MOVE, x, y);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The expected outline is cell (0, 4) of the page, offset by the page's padding. If no
        // stored rect matches, indexOf gives -1 and reading the alpha throws.
        Rect cell = new Rect(0, page.getCellHeight() * 4, page.getCellWidth(), page.getCellHeight() * 5);
        cell.offset(page.getPaddingLeft(), page.getPaddingTop());
        int shown = Arrays.asList(page.outlineRects).indexOf(cell);
        assertEquals(1f, page.outlineAlphas[shown], 0.001f);

        touch(MotionEvent.ACTION_UP, x, y);
        // the icon starts under the finger, then slides onto its cell
        assertFalse(cellOf(settings).isLockedToGrid);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(cellOf(settings).isLockedToGrid);
        assertEquals(0, cellOf(settings).x);
        // Once locked, the params hold the cell's pixel position without padding, and the outline
        // has faded to alpha 0.
        assertEquals(page.getCellHeight() * 4, cellOf(settings).y);
        assertEquals(0f, page.outlineAlphas[shown], 0.001f);
        TestApps.drain();
    }

    @Test
    public void iconDroppedOnTheDockGoesThere() {
        View settings = icon("Settings");
        Rect dockRect = new Rect();
        launcher.dragLayer.getDescendantRectRelativeToSelf(launcher.dock, dockRect);
        // The drop point is 5 px inside the dock's right edge at its vertical centre.
        drag(settings, dockRect.right - 5, dockRect.centerY());

        assertTrue(settings.getParent().getParent() == launcher.dock);
        // The icon now sits in a layout whose parent is the dock, and its row is stored with
        // container -101.
        assertEquals(-101, storedCell((LauncherItem) settings.getTag())[0]);
    }

    @Test
    public void appChosenFromTheMenuGoesToTheFirstFreeCell() {
        launcher.findViewById(R.id.overflow_button).performClick();
        launcher.popup.getContentView().findViewById(R.id.menu_add_app).performClick();
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // The dialog's items are app titles, so Notes is clicked by its position in that list.
        int notes = java.util.Arrays.asList(dialog.getItems()).indexOf("Notes");
        dialog.clickOnItem(notes);
        TestApps.drain();

        View view = icon("Notes");
        assertNotNull(view);
        // (0,0) Settings, (1,0) Contacts (the default folder's apps aren't installed): (2,0) is free.
        assertEquals(2, cellOf(view).cellX);
        assertEquals(0, cellOf(view).cellY);
        assertEquals(2, storedCell((LauncherItem) view.getTag())[1]);
    }

    @Test
    public void editModeChoosesTheHomePageAndOpensTheSettings() {
        // A long press on the page must be handled, switching on edit mode and the workspace's
        // spring-loaded state.
        assertTrue(Launcher.workspace.getCurrentCellLayout().performLongClick());
        assertTrue(launcher.editMode);
        assertTrue(Launcher.workspace.isSpringLoaded());

        Launcher.workspace.setCurrentPage(0);
        launcher.findViewById(R.id.home_button).performClick();
        // Clicking the home button while on page 0 shows the home label.
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.home_label).getVisibility());

        assertTrue(launcher.findViewById(R.id.settings_button).performLongClick());
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(launcher).getNextStartedActivity().getAction());

        View widgets = launcher.findViewById(R.id.widget_button);
        long now = SystemClock.uptimeMillis();
        // The widgets button gets a raw down and up at (1, 1) instead of performClick. It must
        // start the widget picker for a result.
        widgets.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        widgets.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_PICK, shadowOf(launcher).getNextStartedActivityForResult().intent.getAction());

        launcher.onBackPressed();
        // Back leaves edit mode. The second of idle lets the exit finish before the state is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(launcher.editMode);
        assertFalse(Launcher.workspace.isSpringLoaded());
    }

    @Test
    public void homeButtonClosesMenusAndEditMode() {
        launcher.enterEditMode();
        launcher.showOverflowMenu();
        // The home intent is delivered through the kept controller. It must close the overflow
        // popup and edit mode in one step.
        controller.newIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(launcher.popup.isShowing());
        assertFalse(launcher.editMode);
    }

    @Test
    public void firstRunGuideGoesAwayForGood() {
        launcher.finishLaunch();
        // finishLaunch puts the guide into the overlay as its only child.
        assertEquals(1, launcher.overlayContainer.getChildCount());
        launcher.overlayContainer.findViewById(R.id.guide_ok).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, launcher.overlayContainer.getChildCount());
        assertEquals(View.GONE, launcher.overlayContainer.getVisibility());
        // OK removes the guide, hides the overlay, and stores key_guide_shown so the guide is not
        // shown again.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("key_guide_shown", false));

        // The permission prompt follows: the overlay item opens its settings page, "not now" puts it off.
        ShadowAlertDialog prompt = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // Prompt item 1 opens the overlay-permission settings page. Item 2 stores
        // key_permission_dismissed.
        prompt.clickOnItem(1);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(launcher).getNextStartedActivity().getAction());
        prompt.clickOnItem(2);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("key_permission_dismissed", false));
    }

    @Test
    public void arrowKeysMoveTheFocusAlongTheIcons() {
        View settings = icon("Settings");
        settings.requestFocus();
        settings.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        // Right from Settings moves focus to Contacts, its neighbour on the page.
        assertTrue(icon("Contacts").isFocused());
        // Up from Contacts must return false, meaning the key was not handled there.
        assertFalse(icon("Contacts").dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP)));
    }
}
