/*
 * Tests the Launcher's widget handling: binding a picked provider widget, dropping a widget whose
 * provider is gone, notification thumbnails, and the launcher's own battery, clock and
 * memory-cleanup widgets. It also covers the weather and country fetch at startup. Widgets are
 * added as a user would add them: a tap on the widget button starts the pick activity for result.
 * The test answers with receiveResult, carrying the allocated id and, for the launcher's own
 * widgets, the extras bundle at a chosen index of EXTRA_CUSTOM_EXTRAS. start() builds the Launcher
 * and drains its loader so the desktop is loaded before any check, and broadcasts are followed by
 * a looper idle so receivers have run.
 */
package com.telvavio.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.telvavio.afastwidget.BatteryIcon;
import com.telvavio.afastwidget.CleanupWidget;
import com.telvavio.afastwidget.ClockWidget;
import com.telvavio.afastwidget.PicksShowAllActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class LauncherWidgetTest {
    private Context context;
    private AppWidgetManager widgetManager;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The shadowed manager is shared: provider() registers providers on it and the tests bind
        // ids through it.
        widgetManager = AppWidgetManager.getInstance(context);
    }

    /**
     * Only minWidth varies between callers. The other fields are fixed, so the expected cell span
     * follows from the width alone.
     */
    private AppWidgetProviderInfo provider(int minWidth) {
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName("org.example.clock", "org.example.clock.Widget");
        info.minWidth = minWidth;
        info.minHeight = 10;
        info.initialLayout = R.layout.application;
        info.autoAdvanceViewId = -1;
        shadowOf(widgetManager).addInstalledProvider(info);
        return info;
    }

    private Launcher start() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        TestApps.drain();
        return launcher;
    }

    @Test
    public void pickedWidgetTakesTheCellsItsProviderAsksFor() {
        Launcher launcher = start();
        // The minimum width is just under two quarters of the workspace width: a workspace 400 px
        // wide gives 400 / 4 * 2 - 5 = 195. The test expects that width to span two cells.
        AppWidgetProviderInfo info = provider(launcher.workspace.getWidth() / 4 * 2 - 5);
        View button = launcher.findViewById(R.id.widget_button);
        long now = SystemClock.uptimeMillis();
        // A single ACTION_UP is dispatched, and the button is expected to act on it without a DOWN
        // event before it.
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        Intent pick = shadowOf(launcher).getNextStartedActivityForResult().intent;
        // The pick intent carries the id the Launcher allocated. The default -1 would only appear
        // if the extra were missing.
        int id = pick.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        // The id is bound to the provider before the result is returned, as a system picker would
        // do, so the Launcher finds provider info for the id.
        shadowOf(widgetManager).bindAppWidgetId(id, info.provider);
        shadowOf(launcher).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
        TestApps.drain();

        SpecialApp widget = launcher.widgets.get(id);
        assertEquals(2, widget.spanX);
        View view = launcher.workspace.getScreen(0).getChildAt(widget.cellX, widget.cellY);
        assertTrue(view instanceof AppWidgetHostView);
        assertEquals(2, ((CellLayout.LayoutParams) view.getLayoutParams()).cellHSpan);
        // The pending id is back at -1 once the result has been handled, so a later result cannot
        // be taken for this one.
        assertEquals(-1, Launcher.pendingAppWidgetId);

        // A new language draws the widget again.
        context.sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        View redrawn = launcher.workspace.getScreen(0).getChildAt(widget.cellX, widget.cellY);
        // The cell must hold a new host view, not the instance seen before the locale change.
        assertTrue(redrawn instanceof AppWidgetHostView && redrawn != view);
    }

    @Test
    public void widgetOfARemovedAppLeavesTheDesktop() {
        // A desktop row for widget id 77 is inserted before the Launcher starts, with no provider
        // bound to that id. The loader is expected to skip the widget and delete the row.
        ContentValues row = new ContentValues();
        row.put("_id", 50);
        row.put("itemType", 4);
        row.put("appWidgetId", 77);
        row.put("container", -100);
        row.put("screen", 0);
        row.put("cellX", 0);
        row.put("cellY", 3);
        context.getContentResolver().insert(LauncherUris.containerUri, row);
        Launcher launcher = start();

        assertFalse(launcher.widgets.containsKey(77));
        // The item URI for _id 50 must return no rows, which shows the removal reaches the
        // database and not just the in-memory map.
        assertEquals(0, context.getContentResolver().query(LauncherUris.itemUri(50), null, null, null, null).getCount());
    }

    @Test
    public void notificationThumbnailsComeAndGo() {
        Launcher launcher = start();
        // The icon comes from this app's own package and drawable, so the Launcher can load it
        // without any other package installed.
        Intent change = new Intent("com.telvavio.launcher.accessibility.CHANGE_NOTIFICATION")
                .putExtra("extra_notification_package", context.getPackageName())
                .putExtra("extra_notification_icon_id", R.drawable.preview_background);
        context.sendBroadcast(change);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, launcher.thumbnailContainer.getChildCount());
        assertEquals(context.getPackageName(), launcher.notificationPackages.get(0));

        // The same intent with extra_notification_icon_clean removes the thumbnail and the package
        // entry added above.
        context.sendBroadcast(new Intent(change).putExtra("extra_notification_icon_clean", true));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, launcher.thumbnailContainer.getChildCount());
        assertTrue(launcher.notificationPackages.isEmpty());
    }

    /** Picks the launcher's own widget at that place of the widget list; it goes to the first free cell. */
    private static SpecialApp pickFastWidget(Launcher launcher, int index) {
        long now = SystemClock.uptimeMillis();
        launcher.findViewById(R.id.widget_button).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        Intent pick = shadowOf(launcher).getNextStartedActivityForResult().intent;
        // The extras bundle at the given index selects which of the launcher's own widgets is
        // wanted. It is sent back with the allocated id as the pick result.
        Bundle extras = (Bundle) pick.getParcelableArrayListExtra(AppWidgetManager.EXTRA_CUSTOM_EXTRAS).get(index);
        int id = pick.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        shadowOf(launcher).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtras(extras).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        TestApps.drain();
        // The widget is looked up by the same id the pick intent carried, and the result is null
        // if the Launcher did not add it.
        return launcher.widgets.get(id);
    }

    @Test
    public void batteryFastWidgetFromTheWidgetListIsKeptAndRemovedByItsDialog() {
        Launcher launcher = start();
        // Index 0 of the custom extras is expected to be the battery widget, as the cast below
        // requires.
        SpecialApp widget = pickFastWidget(launcher, 0);
        int id = widget.appWidgetId;
        long now = SystemClock.uptimeMillis();
        BatteryIcon icon = (BatteryIcon) launcher.workspace.getScreen(0).getChildAt(widget.cellX, widget.cellY);
        // Level 15 is expected to read "15%" and to turn the bar to the low colour.
        context.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 15));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("15%", ((TextView) icon.findViewById(R.id.battery_level)).getText().toString());
        assertEquals(context.getColor(R.color.low_color),
                ((ColorDrawable) icon.findViewById(R.id.battery_percent).getBackground()).getColor());

        // The widget comes back with the desktop, and its dialog removes it for good.
        Launcher again = start();
        View restored = again.workspace.getScreen(0).getChildAt(widget.cellX, widget.cellY);
        assertTrue(restored instanceof BatteryIcon);
        int x = restored.getWidth() / 2;
        int y = restored.getHeight() / 2;
        restored.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The DOWN event is followed by a second of idle time with no UP. The press is held long
        // enough for the widget's dialog to appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Confirming with the positive button must remove the widget from the map, from its cell
        // and from LauncherModel.itemsById.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(again.widgets.containsKey(id));
        assertEquals(null, again.workspace.getScreen(0).getChildAt(widget.cellX, widget.cellY));
        assertEquals(null, LauncherModel.itemsById.get(widget.itemId));
    }

    @Test
    public void clockWidgetShowsTheTimeStopsWhenTheScreenIsOffAndOpensTheClockApp() {
        // A clock app is installed first, so the tap on the dial has an activity to open.
        TestApps.install("com.android.deskclock", "com.android.deskclock.DeskClock", "Clock");
        Launcher launcher = start();
        SpecialApp widget = pickFastWidget(launcher, 1);
        ClockWidget clock = (ClockWidget) launcher.workspace.getScreen(0).getChildAt(widget.cellX, widget.cellY);
        // Two seconds of idle time let the clock's timer update the hands before they are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Calendar now = Calendar.getInstance();
        // The minute hand turns 6 degrees a minute plus 0.1 degree a second: at 12:30 that is 72 +
        // 3 = 75. The 7-degree tolerance allows the minute to change between drawing and reading.
        assertEquals(6 * now.get(Calendar.MINUTE) + now.get(Calendar.SECOND) / 10f, clock.findViewById(R.id.minute).getRotation(), 7f);

        context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        // After SCREEN_OFF the second hand is set to -1. If the clock still ticked, the next two
        // seconds would overwrite it.
        clock.findViewById(R.id.second).setRotation(-1f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(-1f, clock.findViewById(R.id.second).getRotation(), 0f);

        clock.findViewById(R.id.dial).performClick();
        assertEquals("com.android.deskclock", shadowOf(launcher).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void picksScreenOpensWithTheOffersItHas() {
        // start() only launches an intent. The recorded intent is then used to build the activity,
        // so it gets the same extras.
        PicksShowAllActivity.start(context);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PicksShowAllActivity picks = Robolectric.buildActivity(PicksShowAllActivity.class, started).setup().get();
        // the offer list stand-in has none
        assertEquals(0, ((ListView) picks.findViewById(R.id.picks_show_all_listview)).getAdapter().getCount());
    }

    /**
     * Converts megabytes to bytes with a 20-bit shift (1000 << 20 = 1,048,576,000) and installs
     * them as the shadow ActivityManager's memory info.
     */
    private static void setMemory(long totalMb, long availableMb) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.totalMem = totalMb << 20;
        info.availMem = availableMb << 20;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
    }

    @Test
    public void boostWidgetShowsMemoryInUseAndATapTellsWhatItFreed() {
        setMemory(1000, 400);
        Launcher launcher = start();
        SpecialApp widget = pickFastWidget(launcher, 2);
        CleanupWidget boost = (CleanupWidget) launcher.workspace.getScreen(0).getChildAt(widget.cellX, widget.cellY);
        // With 1000 MB total and 400 MB available, 600 MB is in use, which shows as 60%.
        assertEquals("60%", ((TextView) boost.findViewById(R.id.clear_progress)).getText().toString());

        // Available memory is raised to 700 MB before the tap, so the freed amount is 700 - 400 =
        // 300 MB.
        setMemory(1000, 700);
        boost.findViewById(R.id.clear_view).performClick();
        // The result arrives asynchronously. The loop sleeps briefly and idles the looper until a
        // toast appears or ten seconds of wall-clock time pass.
        long end = System.currentTimeMillis() + 10000;
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end) {
            SystemClock.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals("300 MB of memory freed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weatherAndTheCountryComeFromTheirServersOnceTheLauncherStarts() throws Exception {
        // A temporary folder is served over local HTTP with two endpoints: rest/v1/alpha for the
        // country and weather.json for the weather.
        java.io.File root = java.nio.file.Files.createTempDirectory("weather").toFile();
        new java.io.File(root, "rest/v1").mkdirs();
        java.nio.file.Files.write(new java.io.File(root, "rest/v1/alpha").toPath(), "[{\"alpha2Code\":\"US\"}]".getBytes("UTF-8"));
        java.nio.file.Files.write(new java.io.File(root, "weather.json").toPath(), "{\"temperature\":\"70°F\"}".getBytes("UTF-8"));
        com.telvavio.server.LocalFileServer server = new com.telvavio.server.LocalFileServer(root, 0);
        // The country URL ends in "?codes=" so a code can be appended. The file server is expected
        // to answer by path alone.
        android.preference.PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("pref_weather_url", server.baseUrl() + "/weather.json")
                .putString("pref_country_url", server.baseUrl() + "/rest/v1/alpha?codes=").commit();
        // The URLs are stored before start(), so the Launcher fetches from this server as it
        // starts.
        Launcher launcher = start();
        long end = System.currentTimeMillis() + 10000;
        // Polls until both fields are set or ten seconds pass. The server is stopped only after
        // the loop, so late requests are still answered.
        while ((launcher.weatherInfo == null || launcher.countryInfo == null) && System.currentTimeMillis() < end) {
            SystemClock.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        server.stop();
        assertEquals("70°F", launcher.weatherInfo.getTemperature());
        // A reading of "70°F" is expected to set the shared temperature unit to "f".
        assertEquals("f", com.weather.widget.WeatherPrefs.temperatureUnit);
        assertEquals("70°F", ((TextView) launcher.findViewById(R.id.weather_widget)).getText().toString());
        // countryInfo holds the JSON body exactly as served.
        assertEquals("[{\"alpha2Code\":\"US\"}]", launcher.countryInfo);
    }
}
