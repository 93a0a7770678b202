/*
 * Exercises the Launcher's sliding sidebar end to end. It covers opening it with an edge swipe,
 * the six list sections and what their buttons start, the preferences that switch it off or
 * recolour it, and the broadcasts it listens to. setUp installs a calculator and a clock app and
 * builds a Launcher. Helpers reach each section through the ListFragment in menu_frame, feed raw
 * touch events to the SlidingMenu, and idle the main looper after a click so posted work finishes
 * before the assertions. Results are read back from the shadow Launcher's started activities,
 * toasts, preferences and system managers.
 */
package com.telvavio.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.midelor.recent.RecentAppsTracker;
import com.telvavio.launcher.hide.ChoseNotificationAppActivity;
import com.telvavio.launcher.setting.prefs.PreferenceHelper;
import com.telvavio.slidingmenu.lib.SlidingMenu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SidebarTest {
    private Context context;
    private Launcher launcher;
    private SlidingMenu menu;
    /**
     * These are the components returned by TestApps.install in setUp. Tests compare started
     * intents and stored preference strings against them.
     */
    private ComponentName calculator;
    private ComponentName clock;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        calculator = TestApps.install("com.android.calculator2", "com.android.calculator2.Calculator", "Calculator");
        clock = TestApps.install("com.android.deskclock", "com.android.deskclock.DeskClock", "Clock");
        // a fresh install: the sidebar is on from the first start
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        TestApps.drain();
        menu = launcher.getSlidingMenu();
    }

    /** Section i of the sidebar: 0 toggles, 1 quick launch, 2 recent, 3 favourites, 4 tools, 5 cleaner. */
    private View section(int i) {
        // The sidebar is a ListFragment whose adapter items are the section views themselves, so
        // getItem hands back a ready view.
        ListFragment list = (ListFragment) launcher.getSupportFragmentManager().findFragmentById(R.id.menu_frame);
        return (View) list.getListAdapter().getItem(i);
    }

    private void swipe(float fromX, float toX) {
        // All four events share one timestamp. Only the down is at fromX; the two moves and the up
        // are at toX, all at y 300.
        long t = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            float x = action == MotionEvent.ACTION_DOWN ? fromX : toX;
            menu.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, 300, 0));
        }
        // Advances the main looper clock by 600 ms, so work that the menu posts with a delay has
        // run before the assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private int slot(int n) {
        // Looks the id up by name so a slot can be picked by number. getIdentifier returns 0 for a
        // name that has no resource.
        return context.getResources().getIdentifier("favorite_slot" + n, "id", context.getPackageName());
    }

    private void click(View section, int id) {
        section.findViewById(id).performClick();
        // Idling delivers what the click posted, such as an activity start or the menu closing.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void swipeFromTheEdgeOpensTheSidebarAndALaunchClosesIt() {
        // Calculator is recorded after the clock, so it is the newest launch and fills the first
        // recent slot.
        RecentAppsTracker.getInstance(context).recordLaunch(clock);
        RecentAppsTracker.getInstance(context).recordLaunch(calculator);
        // The down at x=5 starts at the left edge, and the drag to 400 must open the menu.
        swipe(5, 400);
        assertTrue(menu.isMenuShowing());
        assertEquals(6, ((ListFragment) launcher.getSupportFragmentManager().findFragmentById(R.id.menu_frame)).getListAdapter().getCount());
        // The recent apps row shows the newest launch first.
        click(section(2), R.id.app_slot_1);
        assertEquals(calculator, shadowOf(launcher).getNextStartedActivity().getComponent());
        // Launching an app from the sidebar also closes it.
        assertFalse(menu.isMenuShowing());
        TestApps.drain();
    }

    @Test
    public void theSettingsExitBroadcastClosesTheLauncher() {
        // The broadcast goes through the application context and is delivered on the main looper,
        // which is idled before the check.
        context.sendBroadcast(new Intent("com.telvavio.launcher.broadcast.action_exit_launcher"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(launcher.isFinishing());
        TestApps.drain();
    }

    @Test
    public void sidebarTakesItsBackgroundColourUnlessTheDefault() {
        // With no stored colour, the sidebar gets its default background.
        assertEquals(0xee222222, ((ColorDrawable) launcher.findViewById(R.id.menu_frame).getBackground()).getColor());
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("pref_side_bar_background_color", 0xff336699).commit();
        // A second Launcher is built after the write, so the sidebar it sets up already finds the
        // stored colour.
        Launcher coloured = Robolectric.buildActivity(Launcher.class).setup().get();
        TestApps.drain();
        assertEquals(0xff336699, ((ColorDrawable) coloured.findViewById(R.id.menu_frame).getBackground()).getColor());
    }

    @Test
    public void withoutThePreferenceThereIsNoSidebar() {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("pref_desktop_enable_side_bar", false).commit();
        Launcher plain = Robolectric.buildActivity(Launcher.class).setup().get();
        TestApps.drain();
        // With the preference off, no list fragment is attached to menu_frame, and showMenu must
        // then leave the menu closed.
        assertNull(plain.getSupportFragmentManager().findFragmentById(R.id.menu_frame));
        plain.getSlidingMenu().showMenu();
        assertFalse(plain.getSlidingMenu().isMenuShowing());
    }

    @Test
    public void quickLaunchButtonsStartTheChosenOrTheDefaultApp() {
        click(section(1), R.id.phone_button_layout);
        // The phone button has no chosen app, so it falls back to a dial intent.
        assertEquals(Intent.ACTION_DIAL, shadowOf(launcher).getNextStartedActivity().getAction());
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("pref_sidebar_clock", clock.getPackageName() + ";" + clock.getClassName()).commit();
        click(section(1), R.id.clock_button_layout);
        assertEquals(clock, shadowOf(launcher).getNextStartedActivity().getComponent());
        // A long press opens the chooser for that button's setting.
        section(1).findViewById(R.id.camera_button_layout).performLongClick();
        ShadowActivity.IntentForResult request = shadowOf(launcher).getNextStartedActivityForResult();
        // The chooser is started for a result with request code 68, and the intent carries the
        // camera button's preference key.
        assertEquals(68, request.requestCode);
        assertEquals(ChoseNotificationAppActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals("pref_sidebar_camera", request.intent.getStringExtra("extra_pref_key"));
        TestApps.drain();
    }

    @Test
    public void flashlightTurnsOnAndOffOrSaysItIsMissing() {
        click(section(1), R.id.flashlight_button_layout);
        // Robolectric reports no camera flash at first, so the first tap only shows the
        // unsupported toast.
        assertEquals(context.getString(R.string.camera_light_no_support), ShadowToast.getTextOfLatestToast());
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        click(section(1), R.id.flashlight_button_layout);
        // Once the feature is present, each tap flips the stored light state, first on and then
        // off.
        assertTrue(PreferenceHelper.isSideBarPopularAppLightState(context));
        click(section(1), R.id.flashlight_button_layout);
        assertFalse(PreferenceHelper.isSideBarPopularAppLightState(context));
        TestApps.drain();
    }

    @Test
    public void quickTogglesAndTheBrightnessBroadcast() {
        View toggles = section(0);
        // Tapping the page indicator moves the toggle pager from its first page to the second.
        click(toggles, R.id.page_indicator);
        assertEquals(1, ((ViewPager) toggles.findViewById(R.id.shortcut_pager)).getCurrentItem());
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // The starting wifi state is read rather than assumed, so the check only needs the tap to
        // invert it.
        boolean wifiOn = wifi.isWifiEnabled();
        click(toggles, R.id.shortcut_layout_wifi);
        assertEquals(!wifiOn, wifi.isWifiEnabled());
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The ringer starts from normal so that one tap has a known result, vibrate.
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        click(toggles, R.id.shortcut_layout_ringer);
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
        // The toolbar's brightness broadcast sets the screen and moves the sidebar's bar.
        context.sendBroadcast(new Intent("com.telvavio.launcher.ACTION_TOUCHER_CHANGE_BRIGHTNESS").putExtra("extra_change_brightness_progress", 200));
        shadowOf(Looper.getMainLooper()).idle();
        // The value 200 from the extra is written both to the system brightness setting and to the
        // sidebar's seek bar.
        assertEquals(200, Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
        assertEquals(200, ((SeekBar) toggles.findViewById(R.id.brightness_bar)).getProgress());
        TestApps.drain();
    }

    @Test
    public void favouritesAreChosenSavedAndLaunched() {
        View favourites = section(3);
        // The add slot is the last one that takes taps, after the dock's apps shown by default.
        int add = 10;
        // Scanning starts at slot 10 and stops at the first clickable slot, so slots 1 to 10 must
        // all resolve to views.
        while (!favourites.findViewById(slot(add)).isClickable()) {
            add--;
        }
        favourites.findViewById(slot(add)).performClick();
        ShadowActivity.IntentForResult request = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(51, request.requestCode);
        // The picker's answer lists flattened component names, each followed by a semicolon. The
        // result code -1 is the value of Activity.RESULT_OK.
        Intent answer = new Intent().putExtra("intent_key_apps", clock.flattenToString() + ";" + calculator.flattenToString() + ";");
        shadowOf(launcher).receiveResult(request.intent, -1, answer);
        shadowOf(Looper.getMainLooper()).idle();
        // The preference keeps the picker's string unchanged, trailing semicolon included.
        assertEquals(clock.flattenToString() + ";" + calculator.flattenToString() + ";", PreferenceHelper.getSideBarFavoriteAppPkg(context));
        // The menu is opened again first, so the launch can be seen to close it.
        swipe(5, 400);
        click(favourites, R.id.favorite_slot2);
        // Slot 2 holds the second chosen app, which is the calculator.
        assertEquals(calculator, shadowOf(launcher).getNextStartedActivity().getComponent());
        assertFalse(menu.isMenuShowing());
        // The slot after the two apps adds more.
        assertTrue(favourites.findViewById(slot(3)).isClickable());
        assertFalse(favourites.findViewById(slot(4)).isClickable());
        TestApps.drain();
    }

    @Test
    public void batteryLevelShowsWhileOpenAndSaverOpens() {
        // The battery intent is sticky and is sent before the menu opens, so the section can read
        // level 57 when it shows.
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 57));
        swipe(5, 400);
        // The level is shown as a whole number followed by a percent sign.
        assertEquals("57%", ((TextView) section(4).findViewById(R.id.battery_level_text)).getText().toString());
        click(section(4), R.id.battery_slot2);
        // The second battery slot opens HibernateActivity and closes the menu.
        assertEquals(com.telvavio.tools.HibernateActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertFalse(menu.isMenuShowing());
        TestApps.drain();
    }

    @Test
    public void memoryCleanerShowsTheMemoryAndWhatACleanFreed() throws InterruptedException {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // A total of 4096 MiB and 1024 MiB free give 3072 MiB used, which is the value the label
        // must show.
        info.totalMem = 4096L << 20;
        info.availMem = 1024L << 20;
        shadowOf(am).setMemoryInfo(info);
        // MemoryInfo.refresh runs after the shadow is set, so the cleaner starts from these
        // numbers.
        com.telvavio.cleanupwidget.MemoryInfo.refresh(context);
        swipe(5, 400);
        ListFragment list = (ListFragment) launcher.getSupportFragmentManager().findFragmentById(R.id.menu_frame);
        // Selecting position 5 scrolls the cleaner section into the list, so it is laid out before
        // it is read.
        list.setSelection(5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View cleaner = section(5);
        assertEquals(context.getString(R.string.used_memory, com.telvavio.cleanupwidget.SizeFormatter.format(3072L << 20)),
                ((TextView) cleaner.findViewById(R.id.used_memory_value)).getText().toString());
        // Free memory rises from 1024 to 1536 MiB between the first reading and the clean, a gain
        // of 512 MiB, so the tip must report 512.
        info.availMem = 1536L << 20;
        shadowOf(am).setMemoryInfo(info);
        cleaner.findViewById(R.id.start_clean_button).performClick();
        String expected = context.getString(R.string.slidemenu_booster_tips, 512);
        // The result arrives asynchronously, so each round sleeps 5 ms of real time and advances
        // the looper 15 ms. It stops once the tip toast matches, or after 500 rounds.
        for (int i = 0; i < 500 && !expected.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(15));
        }
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
        TestApps.drain();
    }

    @Test
    public void sectionsScrolledIntoViewShowOneSectionARow() {
        swipe(5, 400);
        ListFragment list = (ListFragment) launcher.getSupportFragmentManager().findFragmentById(R.id.menu_frame);
        // Scrolling 300 pixels makes the list bind rows anew, and each visible row must then wrap
        // exactly one section view.
        list.getListView().scrollListBy(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        for (int i = 0; i < list.getListView().getChildCount(); i++) {
            assertEquals(1, ((android.view.ViewGroup) list.getListView().getChildAt(i)).getChildCount());
        }
        TestApps.drain();
    }

    @Test
    public void aClosedLauncherStopsListeningForRecentApps() {
        // Counts the receivers registered for the sidebar's update action before a second Launcher
        // exists.
        int listening = TestApps.receivers(com.telvavio.slidingmenu.SidebarListFragment.updateAction);
        org.robolectric.android.controller.ActivityController<Launcher> second = Robolectric.buildActivity(Launcher.class).setup();
        TestApps.drain();
        // The second Launcher must register exactly one more receiver, and destroying it must
        // unregister that one.
        assertEquals(listening + 1, TestApps.receivers(com.telvavio.slidingmenu.SidebarListFragment.updateAction));
        second.pause().stop().destroy();
        assertEquals(listening, TestApps.receivers(com.telvavio.slidingmenu.SidebarListFragment.updateAction));
    }
}
