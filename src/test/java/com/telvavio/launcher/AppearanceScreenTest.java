/*
 * Checks that appearance settings reach the desktop. It covers grid columns, page margins, hidden
 * labels, widget padding, the sidebar font, a folder's picture background and an icon moved past a
 * narrowed grid. Settings are changed through LauncherSetting rows or stored preferences. start()
 * then builds a new Launcher and drains, so the desktop is laid out with the current values. A
 * test that changes settings after one start calls start again before reading the workspace.
 */
package com.telvavio.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.support.v4.app.ListFragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.midelor.LauncherItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppearanceScreenTest {
    private Context context;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        TestApps.installDesktopApps();
    }

    private Launcher start() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        TestApps.drain();
        return launcher;
    }

    /** Taps a list row of a settings screen, then one of its entries. */
    private static void choose(LauncherSetting settings, String screen, int row, int entry) {
        ((PreferenceScreen) settings.findPreference(screen)).onItemClick(null, null, row, 0);
        // The row click opens the ListPreference at that row of the root adapter, and fetching the
        // same item reaches its open dialog.
        AlertDialog list = (AlertDialog) ((ListPreference) ((PreferenceScreen) settings.findPreference(screen)).getRootAdapter().getItem(row)).getDialog();
        shadowOf(list).clickOnItem(entry);
        list.dismiss(); // the tap closes the list through a post to its window, which Robolectric leaves waiting
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void screenRowsSetTheGridItsMarginsTheLabelsAndTheWidgetPadding() {
        // The margin_step dimension is the unit of every margin checked here. For example, the
        // chosen rows below are expected to give page padding of 2 steps on the left and 3 on top.
        int step = context.getResources().getDimensionPixelSize(R.dimen.margin_step);
        // By default the dock has one step of side padding.
        assertEquals(step, start().dock.getPaddingLeft());
        LauncherSetting settings = Robolectric.buildActivity(LauncherSetting.class).setup().get();
        choose(settings, "pref_screen", 0, 3); // grid limit 7: the dock drops its side margins
        // Rows 1 and 2 of pref_screen are checked below as the page's left padding of 2 steps and
        // top padding of 3 steps.
        choose(settings, "pref_screen", 1, 2);
        choose(settings, "pref_screen", 2, 3);
        // Entry 2 of pref_widget's first row is checked at the end as a widget cell's top padding
        // of 2 steps.
        choose(settings, "pref_widget", 0, 2);
        ((PreferenceScreen) settings.findPreference("pref_icon")).onItemClick(null, null, 3, 0); // hide labels
        // A new launcher is needed so the chosen rows apply to the desktop being read.
        Launcher launcher = start();
        CellLayout page = Launcher.workspace.getCurrentCellLayout();
        assertEquals(7, page.getCountX());
        assertEquals(2 * step, page.getPaddingLeft());
        assertEquals(3 * step, page.getPaddingTop());
        assertEquals(0, launcher.dock.getPaddingLeft());
        // With labels hidden, the icon at cell 0,0 shows empty text.
        assertEquals("", ((TextView) page.getChildAt(0, 0)).getText().toString());
        // a widget of the launcher's own, picked through the edit bar's widget button
        long now = SystemClock.uptimeMillis();
        // Only an ACTION_UP is sent to the edit bar's widget button, and the pick intent read next
        // is expected to follow from it.
        launcher.findViewById(R.id.widget_button).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        // The pick intent carries the launcher's own widgets as custom extras. Returning the first
        // bundle with the given id plays the part of a picker choosing it.
        Intent pick = shadowOf(launcher).getNextStartedActivityForResult().intent;
        Bundle extras = (Bundle) pick.getParcelableArrayListExtra(AppWidgetManager.EXTRA_CUSTOM_EXTRAS).get(0);
        int id = pick.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        shadowOf(launcher).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtras(extras).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        TestApps.drain();
        // launcher.widgets is looked up by the appwidget id the pick intent carried.
        SpecialApp widget = launcher.widgets.get(id);
        assertEquals(2 * step, page.getChildAt(widget.cellX, widget.cellY).getPaddingTop());
    }

    @Test
    public void chosenFontShowsInTheSidebar() throws Exception {
        File font = new File(context.getFilesDir(), "Sans.ttf");
        // An empty file under the name the stored font value points to.
        font.createNewFile();
        // as the settings' font scan stores the chosen font
        prefs.edit().putBoolean("pref_desktop_enable_side_bar", true)
                .putString("pref_theme_select_font", "Sans.ttf;NORMAL;file;" + font.getPath() + ";null;").commit();
        Launcher launcher = start();
        long t = SystemClock.uptimeMillis();
        // All four events share one time: a DOWN at x 5, two MOVEs and an UP at x 400, all at y
        // 300, on the sliding menu.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            launcher.getSlidingMenu().dispatchTouchEvent(MotionEvent.obtain(t, t, action, action == MotionEvent.ACTION_DOWN ? 5 : 400, 300, 0));
        }
        // Advances the main looper clock by 600 ms so that delayed work from the swipe runs before
        // the menu list is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        ListFragment list = (ListFragment) launcher.getSupportFragmentManager().findFragmentById(R.id.menu_frame);
        // Item 2 of the menu's list adapter is a View, and its favorite_apps_label shows the
        // chosen typeface.
        TextView title = (TextView) ((android.view.View) list.getListAdapter().getItem(2)).findViewById(R.id.favorite_apps_label);
        assertEquals("Sans.ttf", shadowOf(title.getTypeface()).getFontDescription().getFamilyName());
        TestApps.drain();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void folderShowsThePictureChosenAsItsBackground() {
        start();
        LauncherSetting settings = Robolectric.buildActivity(LauncherSetting.class).setup().get();
        // Settings > Folder > background > Image, then a picture from the gallery
        choose(settings, "pref_folder", 0, 3);
        ByteArrayOutputStream picture = new ByteArrayOutputStream();
        // A 7 by 5 PNG; those sizes are what identify it on the folder afterwards.
        Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, picture);
        Uri image = Uri.parse("content://media/external/images/1");
        // Registering the stream makes reading the content uri return the PNG bytes.
        shadowOf(context.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(picture.toByteArray()));
        shadowOf(settings).receiveResult(shadowOf(settings).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(image));
        // The launcher is rebuilt after the picture is chosen, so the folder is drawn with it.
        start();
        CellLayout page = Launcher.workspace.getCurrentCellLayout();
        FolderIcon folder = null;
        for (int i = 0; i < page.getItemCount(); i++) {
            // Keeps the last FolderIcon found on the current page, or null if there is none.
            folder = page.getItemAt(i) instanceof FolderIcon ? (FolderIcon) page.getItemAt(i) : folder;
        }
        Bitmap shown = ((BitmapDrawable) folder.iconView.getDrawable()).getBitmap();
        // The shown bitmap keeps the picture's 7 by 5 size.
        assertEquals(7, shown.getWidth());
        assertEquals(5, shown.getHeight());
    }

    @Test
    public void iconPastTheColumnsOfANarrowerGridMovesIntoIt() {
        LauncherSetting settings = Robolectric.buildActivity(LauncherSetting.class).setup().get();
        choose(settings, "pref_screen", 0, 2); // 6 columns
        Launcher launcher = start();
        CellLayout page = Launcher.workspace.getCurrentCellLayout();
        // The icon at cell 0,0 is the one dragged. Its tag is read later to find it again after
        // the grid shrinks.
        View icon = page.getChildAt(0, 0);
        Rect r = new Rect();
        launcher.dragLayer.getDescendantRectRelativeToSelf(icon, r);
        long t = SystemClock.uptimeMillis();
        // The DOWN at the icon's centre comes before the long click, so the drag starts from where
        // the touch is.
        launcher.dragLayer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY(), 0));
        icon.performLongClick();
        launcher.dragLayer.getDescendantRectRelativeToSelf(page, r);
        // Aims at the centre of column 5, the last of 6, and row 3. For example, with the page's
        // left at 0 and cells 100 wide, x is 0 + 500 + 50 = 550.
        int x = r.left + page.getCellWidth() * 5 + page.getCellWidth() / 2, y = r.top + page.getCellHeight() * 3 + page.getCellHeight() / 2;
        launcher.dragLayer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        launcher.dragLayer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        TestApps.drain();
        LauncherItem item = (LauncherItem) icon.getTag();
        // The dropped item now sits in column 5.
        assertEquals(5, item.cellX);
        choose(settings, "pref_screen", 0, 0); // back to 4
        start();
        // Reads the item's stored row by its id, after the launcher was rebuilt with 4 columns.
        Cursor c = context.getContentResolver().query(LauncherUris.itemUri(item.itemId), null, null, null, null);
        c.moveToFirst();
        int cellX = c.getInt(c.getColumnIndexOrThrow("cellX")), cellY = c.getInt(c.getColumnIndexOrThrow("cellY"));
        c.close();
        // The stored column must fall inside the 4-column grid, and the view at that cell must be
        // the same item.
        assertTrue(cellX < 4);
        assertEquals(item.itemId, ((LauncherItem) Launcher.workspace.getCurrentCellLayout().getChildAt(cellX, cellY).getTag()).itemId);
    }
}
