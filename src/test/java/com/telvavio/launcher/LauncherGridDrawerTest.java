/*
 * Drives the grid-style app drawer, AllAppsContainerView, opened from the dock's all-apps icon.
 * The tests cover its sectioned list, launching and dragging apps, closing by tap or back, the
 * search bar and full-screen search, the floating menu, the scroll bar, label colours, the
 * new-apps row, settings changed while it is open, and the first-run dialogs. setUp does four
 * things before it builds the Launcher: it gives the wallpaper manager a bitmap through the
 * WallpaperShadow config, installs three apps, turns the grid drawer on in the default
 * preferences, and turns the tutorial off in the separate trebuchet_preferences file. The tests
 * read the drawer back through the RecyclerView's attached TextViews and their tags, and run
 * idle() after most changes before asserting.
 */
package com.telvavio.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.view.ViewGroup;
import android.widget.TextView;

import com.midelor.AppInfo;
import com.midelor.LauncherItem;
import com.midelor.SimpleSpinner;
import com.kk.midelor.swipesearch.view.DrawerSearchView;
import com.midelor.allapps.AllAppsContainerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperShadow.class)
public class LauncherGridDrawerTest {
    private Context context;
    private Launcher launcher;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // A 640 × 960 bitmap is set as the wallpaper before the activity exists, so the launcher
        // finds a wallpaper bitmap from its first start.
        WallpaperManager.getInstance(context).setBitmap(Bitmap.createBitmap(640, 960, Bitmap.Config.ARGB_8888));
        TestApps.install("com.android.settings", "com.android.settings.Settings", "Settings");
        TestApps.install("com.android.calculator2", "com.android.calculator2.Calculator", "Calculator");
        TestApps.install("org.example.notes", "org.example.notes.Main", "My Notes");
        // Two preference stores are in use: the grid switch sits in the default preferences, while
        // every drawer option is read from drawerPrefs().
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("pref_drawer_grid", true).commit();
        // The tutorial is switched off here, so only the test that turns it back on sees its
        // dialog when the drawer opens.
        drawerPrefs().edit().putBoolean("ui_drawer_show_tutorial", false).commit();
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        TestApps.drain();
    }

    /** Taps the dock's all-apps icon: the grid drawer opens. */
    private AllAppsContainerView openDrawer() {
        // Clicks every dock item whose tag isAllAppsShortcut accepts. The drawer must then be
        // overlay child 0, and a plain idle runs the work the click posted without moving the
        // clock.
        for (int i = 0; i < launcher.dock.getItemCount(); i++) {
            if (Launcher.isAllAppsShortcut((LauncherItem) launcher.dock.getItemAt(i).getTag())) {
                launcher.dock.getItemAt(i).performClick();
            }
        }
        AllAppsContainerView drawer = (AllAppsContainerView) launcher.overlayContainer.getChildAt(0);
        assertNotNull(drawer);
        shadowOf(Looper.getMainLooper()).idle();
        return drawer;
    }

    /** The labels the list shows, section letters too. */
    private static List<String> shown(AllAppsContainerView drawer) {
        // Only attached children are read, so rows scrolled out of view are missing. Every child
        // is cast to TextView, which holds for section letters as well as app labels.
        ArrayList<String> titles = new ArrayList<String>();
        ViewGroup list = drawer.getRecyclerView();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return titles;
    }

    @Test
    public void allAppsIconOpensTheGridWithTheAppsBySection() {
        AllAppsContainerView drawer = openDrawer();
        // Besides the three installed apps, the list holds a "Search" entry, sorted with them by
        // label.
        assertEquals("[Calculator, My Notes, Search, Settings]", shown(drawer).toString());
        assertEquals("Calculator", ((AppInfo) drawer.getRecyclerView().getChildAt(0).getTag()).title);
        // the list's frame starts with its square header
        View header = ((android.view.ViewGroup) drawer.findViewById(R.id.all_apps_container)).getChildAt(0);
        // The first child of the list's frame must be a HeaderView, laid out, and as tall as it is
        // wide.
        assertTrue(header instanceof com.midelor.HeaderView && header.getWidth() > 0 && header.getWidth() == header.getHeight());
    }

    private void idle() {
        // Moves the main looper two seconds ahead, so posted work and delayed work due within that
        // time runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static void touch(View view, int action, float x, float y) {
        // The event goes straight to the given view, not through the drag layer. Its down time is
        // 0 and its event time is now, and it is recycled once dispatched.
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private SharedPreferences drawerPrefs() {
        // Mode 0 is Context.MODE_PRIVATE.
        return context.getSharedPreferences("trebuchet_preferences", 0);
    }

    @Test
    public void tapStartsTheAppAndLongPressDragsItToTheDesktop() {
        AllAppsContainerView drawer = openDrawer();
        // The first child is Calculator, as the listing test shows, so the tap must start that
        // activity.
        drawer.getRecyclerView().getChildAt(0).performClick();
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals("com.android.calculator2.Calculator", started.getComponent().getClassName());

        drawer.getRecyclerView().getChildAt(1).performLongClick();
        // A long press on a list item starts a desktop drag at once. The drawer is removed from
        // the overlay once idle() has run.
        assertTrue(Launcher.getDragController().isDragging());
        idle();
        assertEquals(0, launcher.overlayContainer.getChildCount());
    }

    @Test
    public void tapBesideTheContentClosesTheDrawer() {
        AllAppsContainerView drawer = openDrawer();
        // A tap at mid-width, 300 px down, lands on the drawer's content and must leave the drawer
        // open.
        touch(drawer, MotionEvent.ACTION_DOWN, drawer.getWidth() / 2, 300);
        touch(drawer, MotionEvent.ACTION_UP, drawer.getWidth() / 2, 300);
        assertEquals(1, launcher.overlayContainer.getChildCount());
        // The same tap one pixel from the left edge counts as beside the content and closes the
        // drawer after idle.
        touch(drawer, MotionEvent.ACTION_DOWN, 1, 300);
        touch(drawer, MotionEvent.ACTION_UP, 1, 300);
        idle();
        assertEquals(0, launcher.overlayContainer.getChildCount());
    }

    @Test
    public void searchBarFiltersByWordsAndClearingShowsAllAgain() {
        AllAppsContainerView drawer = openDrawer();
        // The search bar is switched on after the drawer is open, so this also checks that an open
        // drawer picks the preference up.
        drawerPrefs().edit().putBoolean("ui_drawer_search", true).commit();
        idle();
        EditText input = (EditText) drawer.findViewById(R.id.search_box_input);
        // typing anywhere in the drawer goes to the search field
        drawer.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_N));
        assertTrue(input.isFocused());
        input.setText("no");
        idle();
        // "no" leaves only My Notes. Setting the text back to empty restores the full list,
        // including the Search entry.
        assertEquals("[My Notes]", shown(drawer).toString());
        input.setText("");
        idle();
        assertEquals("[Calculator, My Notes, Search, Settings]", shown(drawer).toString());
    }

    @Test
    public void pullingTheListDownOpensTheFullScreenSearch() {
        AllAppsContainerView drawer = openDrawer();
        View swipe = drawer.findViewById(R.id.swipe_search);
        touch(swipe, MotionEvent.ACTION_DOWN, 100, 100);
        // Pulling the swipe area down 400 px opens a DrawerSearchView as overlay child 1, above
        // the drawer at child 0.
        touch(swipe, MotionEvent.ACTION_MOVE, 100, 500);
        DrawerSearchView search = (DrawerSearchView) launcher.overlayContainer.getChildAt(1);
        ((EditText) search.findViewById(R.id.searchInput)).setText("calc");
        idle();
        ViewGroup results = (ViewGroup) search.findViewById(R.id.resultsList);
        // "calc" must leave exactly one result, and clicking it starts Calculator.
        assertEquals(1, results.getChildCount());
        results.getChildAt(0).performClick();
        assertEquals("com.android.calculator2.Calculator", shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backClearsATypedSearchBeforeItClosesTheDrawer() {
        drawerPrefs().edit().putBoolean("ui_drawer_search", true).commit();
        AllAppsContainerView drawer = openDrawer();
        ((EditText) drawer.findViewById(R.id.search_box_input)).setText("no");
        idle();
        // The first back press clears the typed query and shows every app again while the drawer
        // stays open. Only the second press closes it.
        launcher.onBackPressed();
        idle();
        assertEquals("[Calculator, My Notes, Search, Settings]", shown(drawer).toString());
        launcher.onBackPressed();
        idle();
        assertEquals(0, launcher.overlayContainer.getChildCount());
    }

    /** Installs apps A1 to Z1, enough for a list longer than the screen. */
    private void installManyApps() {
        // Adds apps A1 to Z1, 26 more. A new Launcher is then built because the one from setUp was
        // created before these apps existed.
        for (char c = 'A'; c <= 'Z'; c++) {
            TestApps.install("org.example." + c, "org.example." + c + ".Main", c + "1");
        }
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        TestApps.drain();
    }

    @Test
    public void floatingMenuHidesWhileTheListIsScrolledDownAndItsOptionsWork() {
        drawerPrefs().edit().putString("ui_floating_menu_style", "buttons").commit();
        installManyApps();
        AllAppsContainerView drawer = openDrawer();
        View menu = drawer.findViewById(R.id.all_apps_container).findViewById(R.id.fab_menu);
        // Scrolling down to position 30 disables the floating menu, and scrolling back to 0
        // enables it again.
        drawer.getRecyclerView().smoothScrollToPosition(30);
        idle();
        assertFalse(menu.isEnabled());
        drawer.getRecyclerView().smoothScrollToPosition(0);
        idle();
        assertTrue(menu.isEnabled());
        menu.findViewById(R.id.hide_apps).performClick();
        assertEquals(HideAppsShowActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void draggingTheScrollBarJumpsToTheSectionUnderTheFinger() {
        installManyApps();
        AllAppsContainerView drawer = openDrawer();
        RecyclerView list = drawer.getRecyclerView();
        // The touch lands 2 px inside the list's bottom-right corner, where the scroll bar's
        // bottom is. After idle, the last attached row must be Z1, the final entry.
        touch(list, MotionEvent.ACTION_DOWN, list.getWidth() - 2, list.getHeight() - 2);
        touch(list, MotionEvent.ACTION_UP, list.getWidth() - 2, list.getHeight() - 2);
        idle();
        assertEquals("Z1", ((TextView) list.getChildAt(list.getChildCount() - 1)).getText().toString());
    }

    @Test
    public void darkDrawerColourShowsLightLabels() {
        AllAppsContainerView drawer = openDrawer();
        drawerPrefs().edit().putString("ui_drawer_color", "#FF000000").commit();
        idle();
        // On a black drawer the labels turn white.
        assertEquals(Color.WHITE, ((TextView) drawer.getRecyclerView().getChildAt(0)).getCurrentTextColor());
        drawerPrefs().edit().putString("ui_drawer_color", "#FFF5F5F5").commit();
        idle();
        // the icon & label screen's default light label colour
        assertEquals(context.getResources().getColor(R.color.text_color_light), ((TextView) drawer.getRecyclerView().getChildAt(0)).getCurrentTextColor());
    }

    @Test
    public void installedAppShowsInTheNewAppsRowAndRemovedAppLeaves() {
        AllAppsContainerView drawer = openDrawer();
        ComponentName clock = TestApps.install("org.example.clock", "org.example.clock.Main", "Clock");
        // A first install time is set on the package before the broadcast, so the launcher reads
        // it when the app is added.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo("org.example.clock").firstInstallTime = 5000;
        TestApps.broadcast(Intent.ACTION_PACKAGE_ADDED, "org.example.clock");
        TestApps.drain();
        idle();
        // Clock appears twice: first in the new-apps row at the head of the list, then again in
        // its alphabetical place.
        assertEquals("[Clock, Calculator, Clock, My Notes, Search, Settings]", shown(drawer).toString());
        // opened again, the drawer shows the new app in its row at once
        launcher.closeAllApps();
        idle();
        drawer = openDrawer();
        assertEquals("[Clock, Calculator, Clock, My Notes, Search, Settings]", shown(drawer).toString());

        // Both the activity and the package are removed before the broadcast, so Clock leaves both
        // places in the list.
        shadowOf(context.getPackageManager()).removeActivity(clock);
        TestApps.uninstall("org.example.clock");
        TestApps.broadcast(Intent.ACTION_PACKAGE_REMOVED, "org.example.clock");
        TestApps.drain();
        idle();
        assertEquals("[Calculator, My Notes, Search, Settings]", shown(drawer).toString());
    }

    @Test
    public void drawerSettingsApplyWhileItIsOpen() {
        AllAppsContainerView drawer = openDrawer();
        // The value uses the multiplication sign between the two numbers. After idle, the grid's
        // span count must follow it.
        drawerPrefs().edit().putString("ui_drawer_portrait_grid", "5 \u00d7 5").commit();
        idle();
        assertEquals(5, ((GridLayoutManager) drawer.getRecyclerView().getLayoutManager()).getSpanCount());

        drawerPrefs().edit().putString("ui_drawer_style", "vertical_sections").commit();
        idle();
        // the one-app sections after the first share its row
        assertEquals("[C, Calculator, My Notes, Search, Settings]", shown(drawer).toString());

        // The horizontal style hides the list's container and shows apps on pages instead;
        // Calculator leads the first page.
        drawerPrefs().edit().putString("ui_drawer_style", "horizontal").commit();
        idle();
        assertEquals(View.GONE, drawer.findViewById(R.id.all_apps_container).getVisibility());
        ViewGroup page = (ViewGroup) ((ViewGroup) drawer.findViewById(R.id.apps_customize_pane)).getChildAt(0);
        assertEquals("Calculator", ((TextView) page.getChildAt(0)).getText().toString());
        // edit mode of the pages
        drawer.findViewById(R.id.action_button).performClick();
        // The action button switches the pages to edit mode, which shows the bottom panel.
        assertEquals(View.VISIBLE, drawer.findViewById(R.id.bottom_panel).getVisibility());
    }

    @Test
    public void optionsMenuOpensHiddenAppsAndSettings() {
        AllAppsContainerView drawer = openDrawer();
        SimpleSpinner options = (SimpleSpinner) drawer.findViewById(R.id.options_spinner);
        options.performClick();
        // onItemClick is called directly with position 0, which starts HideAppsShowActivity.
        // Position 1 starts the settings.
        options.onItemClick(null, null, 0, 0);
        assertEquals(HideAppsShowActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        options.performClick();
        options.onItemClick(null, null, 1, 0);
        // "Drawer settings": the settings' drawer screen, whose search row turns the open drawer's search bar on
        LauncherSetting settings = Robolectric.buildActivity(LauncherSetting.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        PreferenceScreen screen = settings.getPreferenceScreen();
        assertEquals("pref_drawer", screen.getKey());
        assertEquals(View.GONE, drawer.findViewById(R.id.search_box_container).getVisibility());
        LauncherSettingTest.click(screen, settings.findPreference("ui_drawer_search"));
        idle();
        assertEquals(View.VISIBLE, drawer.findViewById(R.id.search_box_container).getVisibility());
        // its labels row hides the app names and shows them again
        LauncherSettingTest.click(screen, settings.findPreference("ui_drawer_show_icon_labels"));
        idle();
        // With labels hidden, each of the four rows shows empty text. A second click restores the
        // names.
        assertEquals("[, , , ]", shown(drawer).toString());
        LauncherSettingTest.click(screen, settings.findPreference("ui_drawer_show_icon_labels"));
        idle();
        assertEquals("[Calculator, My Notes, Search, Settings]", shown(drawer).toString());
    }

    @Test
    public void firstSidewaysSwipeShowsTheStyleGuideOnce() {
        // The guide flag is set before opening, so the sideways-swipe check is active in this
        // drawer.
        drawerPrefs().edit().putBoolean("ui_drawer_show_guide", true).commit();
        AllAppsContainerView drawer = openDrawer();
        touch(drawer, MotionEvent.ACTION_DOWN, 200, 300);
        // The finger moves 40 px sideways and 5 px down between down and up, which counts as a
        // sideways swipe and shows the guide dialog.
        touch(drawer, MotionEvent.ACTION_UP, 240, 305);
        Dialog guide = ShadowDialog.getLatestDialog();
        assertNotNull(guide);
        ((RadioButton) guide.findViewById(R.id.radio_recent)).setChecked(true);
        guide.findViewById(R.id.ok_button).performClick();
        idle();
        assertEquals("vertical_sections", drawerPrefs().getString("ui_drawer_style", null));
        // Confirming stores the chosen style and turns the guide flag off, so the guide shows only
        // once.
        assertFalse(drawerPrefs().getBoolean("ui_drawer_show_guide", true));
        assertEquals("[C, Calculator, My Notes, Search, Settings]", shown(drawer).toString());
    }

    @Test
    public void firstOpeningShowsTheTutorialWhoseChoiceSetsTheLook() {
        drawerPrefs().edit().putBoolean("ui_drawer_show_tutorial", true).commit();
        AllAppsContainerView drawer = openDrawer();
        Dialog tutorial = ShadowDialog.getLatestDialog();
        assertTrue(tutorial.isShowing());
        ((RadioButton) tutorial.findViewById(R.id.radio_all)).setChecked(true);
        tutorial.findViewById(R.id.switch_button).performClick();
        // The OK button becomes visible only after the switch button is clicked.
        assertEquals(View.VISIBLE, tutorial.findViewById(R.id.ok_button).getVisibility());
        tutorial.findViewById(R.id.ok_button).performClick();
        idle();
        assertEquals("vertical_compact", drawerPrefs().getString("ui_drawer_style", null));
        assertFalse(tutorial.isShowing());
        // Closing the tutorial turns the sideways-swipe guide on.
        assertTrue(drawerPrefs().getBoolean("ui_drawer_show_guide", false));
        launcher.closeAllApps();
        idle();
        openDrawer();
        // Reopening the drawer shows no new dialog: the latest dialog is still the tutorial.
        assertTrue(ShadowDialog.getLatestDialog() == tutorial);
    }

    @Test
    public void floatingMenuHidingAndShowingKeepWhatOtherViewsPosted() {
        drawerPrefs().edit().putString("ui_floating_menu_style", "buttons").commit();
        installManyApps();
        AllAppsContainerView drawer = openDrawer();
        // A one-element array serves as the counter because an anonymous class can capture only
        // effectively final locals.
        final int[] ran = new int[1];
        Runnable count = new Runnable() {
            @Override
            public void run() {
                ran[0]++;
            }
        };
        // the list scrolled down hides the menu, scrolled back up shows it again
        drawer.postDelayed(count, 4000);
        drawer.getRecyclerView().smoothScrollToPosition(30);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(drawer.findViewById(R.id.all_apps_container).findViewById(R.id.fab_menu).isEnabled());
        assertEquals(1, ran[0]);
        drawer.postDelayed(count, 4000);
        drawer.getRecyclerView().smoothScrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(drawer.findViewById(R.id.all_apps_container).findViewById(R.id.fab_menu).isEnabled());
        assertEquals(2, ran[0]);
    }
}
