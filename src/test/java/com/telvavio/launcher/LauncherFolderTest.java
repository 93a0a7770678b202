/*
 * Runs the launcher's desktop folders under Robolectric, checking each change in three places.
 * Each test builds a fresh Launcher over the apps TestApps installs and finds icons on the current
 * page by title. It then acts on them with synthetic touches, clicks and package broadcasts.
 * Checks cover the FolderIcon views and their cell layout params, the folder's LauncherItem
 * contents and flags, and the stored rows read back by item id through the content resolver. After
 * every action the main looper is idled and TestApps.drain is called, so assertions read state
 * only after queued work has run.
 */
package com.telvavio.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.midelor.LauncherItem;
import com.telvavio.launcher.setting.prefs.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LauncherFolderTest {
    private Context context;
    private Launcher launcher;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Apps are installed before the activity is built, so the launcher's first load already
        // finds them on the desktop.
        TestApps.installDesktopApps();
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        TestApps.drain();
    }

    /**
     * Searches only the page now on screen and returns the first view whose tag title matches, or
     * null. Tests use that null to prove an icon left the page. String.valueOf lets an item with a
     * null title compare as text instead of throwing.
     */
    private View icon(String title) {
        CellLayout page = Launcher.workspace.getCurrentCellLayout();
        for (int i = 0; i < page.getItemCount(); i++) {
            if (title.equals(String.valueOf(((LauncherItem) page.getItemAt(i).getTag()).title))) {
                return page.getItemAt(i);
            }
        }
        return null;
    }

    /**
     * Both centres are taken in drag layer coordinates because every touch is sent to the drag
     * layer. The long click must return true, so a refused drag fails here rather than at a later
     * assertion. All three events share one timestamp, and the one-second idle lets drop
     * animations end before drain runs.
     */
    private void drag(View view, View onto) {
        Rect from = new Rect();
        Rect to = new Rect();
        launcher.dragLayer.getDescendantRectRelativeToSelf(view, from);
        launcher.dragLayer.getDescendantRectRelativeToSelf(onto, to);
        long now = SystemClock.uptimeMillis();
        launcher.dragLayer.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, from.centerX(), from.centerY(), 0));
        assertTrue(view.performLongClick());
        launcher.dragLayer.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, to.centerX(), to.centerY(), 0));
        launcher.dragLayer.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, to.centerX(), to.centerY(), 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestApps.drain();
    }

    /**
     * Returns the container column of the item's stored row, or Long.MIN_VALUE when the query
     * finds no row, which tests read as "deleted". The cursor is closed in finally even when the
     * column lookup throws.
     */
    private long container(LauncherItem item) {
        Cursor c = context.getContentResolver().query(LauncherUris.itemUri(item.itemId), null, null, null, null);
        try {
            return c.moveToFirst() ? c.getLong(c.getColumnIndexOrThrow("container")) : Long.MIN_VALUE;
        } finally {
            c.close();
        }
    }

    @Test
    public void appDroppedOnAnAppMakesAFolderOfTheTwo() {
        // Both tags are taken before the drag because the Settings view leaves the page, and
        // icon("Settings") afterwards returns null.
        LauncherItem settings = (LauncherItem) icon("Settings").getTag();
        LauncherItem contacts = (LauncherItem) icon("Contacts").getTag();
        drag(icon("Settings"), icon("Contacts"));

        FolderIcon folder = (FolderIcon) icon("Folder");
        assertNotNull(folder.iconView.getDrawable());
        // The new folder's icon image must sit at the same height as the one in the Tools folder
        // already on the page.
        assertEquals(((FolderIcon) icon("Tools")).iconView.getTop(), folder.iconView.getTop());
        assertEquals(1, ((CellLayout.LayoutParams) folder.getLayoutParams()).cellX);
        assertEquals(2, folder.getInfo().contents.size());
        // The two apps must now be stored inside the new folder: their container column equals the
        // folder's itemId.
        assertEquals(folder.getInfo().itemId, container(settings));
        assertEquals(folder.getInfo().itemId, container(contacts));
        assertNull(icon("Settings"));

        // A folder isn't put into an app: it goes to the nearest free cell.
        drag(folder, icon("Tools"));
        // The folder may end anywhere except cell (2, 0). Together with the unchanged count of two
        // apps, this shows no merge took place.
        assertFalse(((CellLayout.LayoutParams) folder.getLayoutParams()).cellX == 2
                && ((CellLayout.LayoutParams) folder.getLayoutParams()).cellY == 0);
        assertEquals(2, folder.getInfo().contents.size());
    }

    @Test
    public void appDroppedOnAFolderJoinsIt() {
        FolderIcon tools = (FolderIcon) icon("Tools");
        LauncherItem settings = (LauncherItem) icon("Settings").getTag();
        // A folder turns down a drop of its own item.
        assertFalse(tools.acceptDrop(tools.getInfo()));
        drag(icon("Settings"), tools);

        assertEquals(3, tools.getInfo().contents.size());
        assertNull(icon("Settings"));
        assertEquals(tools.getInfo().itemId, container(settings));
        // The folder's own cell layout must hold as many views as its contents list, so model and
        // page stay in step.
        assertEquals(3, tools.getCellLayout().getItemCount());
    }

    @Test
    public void folderOpensAndIsRenamed() {
        FolderIcon tools = (FolderIcon) icon("Tools");
        tools.performClick();
        // The second of looper time lets the opening animation finish before visibility is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, launcher.folderContainer.getVisibility());
        assertTrue(tools.getInfo().opened);
        // While the folder is open, it turns down an app from the desktop.
        assertFalse(tools.acceptDrop(icon("Settings").getTag()));

        launcher.folderRenameButton.performClick();
        assertEquals(View.VISIBLE, launcher.folderEditLabel.getVisibility());
        launcher.folderNameEdit.setText("Utilities");
        // IME_ACTION_DONE commits the new title, hides the edit label and writes the title into
        // the folder's stored row.
        launcher.folderNameEdit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        TestApps.drain();
        assertEquals("Utilities", tools.getInfo().title);
        assertEquals(View.GONE, launcher.folderEditLabel.getVisibility());
        Cursor c = context.getContentResolver().query(LauncherUris.itemUri(tools.getInfo().itemId), null, null, null, null);
        c.moveToFirst();
        assertEquals("Utilities", c.getString(c.getColumnIndexOrThrow("title")));
        c.close();

        launcher.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Closing leaves the container INVISIBLE, not GONE, clears the opened flag and shows the
        // folder icon again.
        assertEquals(View.INVISIBLE, launcher.folderContainer.getVisibility());
        assertFalse(tools.getInfo().opened);
        assertEquals(View.VISIBLE, tools.getVisibility());
    }

    @Test
    public void folderSortsNowAndKeepsSorted() {
        FolderIcon tools = (FolderIcon) icon("Tools");
        // The default folder holds Calculator (place 0) then Clock (1): move Clock first.
        LauncherItem clock = null;
        for (Object item : tools.getInfo().contents) {
            LauncherItem app = (LauncherItem) item;
            // Each app gets a cellX: 0 for Clock and 1 for every other app. The same pass keeps a
            // reference to Clock's item so its place can be checked after sorting.
            app.cellX = "Clock".equals(app.title) ? 0 : 1;
            clock = "Clock".equals(app.title) ? app : clock;
        }
        tools.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        launcher.findViewById(R.id.folder_sort_now).performClick();
        TestApps.drain();
        assertEquals("Calculator", ((LauncherItem) ((View) tools.getCellLayout().getItemViews().get(0)).getTag()).title);
        // Sorting rewrote the items' cellX values: Clock, now second, holds place 1.
        assertEquals(1, clock.cellX);

        launcher.findViewById(R.id.folder_keep_sorted).performClick();
        // Keep sorted is stored as the folder's itemId in decimal text inside the sort-folder set
        // of preferences.
        assertTrue(PreferenceHelper.getSortFolderSet(context).contains(String.valueOf(tools.getInfo().itemId)));

        // An app dropped in afterwards takes its sorted place on the page.
        launcher.onBackPressed();
        TestApps.install("com.android.browser", "com.android.browser.BrowserActivity", "Browser");
        TestApps.broadcast(Intent.ACTION_PACKAGE_ADDED, "com.android.browser");
        TestApps.drain();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Browser sorts before Calculator, so once dropped it must become the first view on the
        // folder's page.
        drag(icon("Browser"), tools);
        assertEquals("Browser", ((LauncherItem) ((View) tools.getCellLayout().getItemViews().get(0)).getTag()).title);
    }

    @Test
    public void everyPreviewStyleDraws() {
        FolderIcon tools = (FolderIcon) icon("Tools");
        // Both sizes are at least 1 because Bitmap.createBitmap rejects a zero width or height,
        // which a view that was never laid out can report.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, tools.getWidth()), Math.max(1, tools.getHeight()), Bitmap.Config.ARGB_8888);
        for (String style : new String[] {"0", "1", "2", "3", "4"}) {
            // commit writes the style synchronously, so the draw that follows reads it.
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString("pref_key_folder_preview_style", style).commit();
            tools.draw(new Canvas(bitmap));
        }
        // With the preview turned off, resetPreviewProvider is called so the next draw and getIcon
        // use the plain icon path. The test passes only if no draw throws.
        tools.getInfo().previewEnabled = false;
        tools.resetPreviewProvider();
        tools.draw(new Canvas(bitmap));
        assertNotNull(tools.getIcon(context));
    }

    @Test
    public void folderEmptiedByRemovalsGoesAway() {
        FolderIcon tools = (FolderIcon) icon("Tools");
        // The id is kept so the model's folder map can be checked once the folder has gone.
        long id = tools.getInfo().itemId;
        // Frames wait for the clock: Settings goes 50 ms into the folder's shrink, which goes on.
        ShadowChoreographer.setPaused(true);
        for (String pkg : new String[] {"com.android.calculator2", "com.android.deskclock", "com.android.settings"}) {
            TestApps.uninstall(pkg);
            TestApps.broadcast(Intent.ACTION_PACKAGE_REMOVED, pkg);
            TestApps.drain();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // After three removals at 50 ms apart, the shrink animation is still running, so the same
        // folder view is still on the page.
        assertEquals(tools, icon("Tools"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestApps.drain();
        // Once a further second has passed and the queue has drained, the icon is gone from the
        // page, its stored row is deleted (the container lookup gives Long.MIN_VALUE) and
        // LauncherModel.foldersById no longer holds its id.
        assertNull(icon("Tools"));
        assertEquals(Long.MIN_VALUE, container(tools.getInfo()));
        assertFalse(LauncherModel.foldersById.containsKey(id));
    }
}
