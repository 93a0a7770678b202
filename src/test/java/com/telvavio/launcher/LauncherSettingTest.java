package com.telvavio.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.MotionEvent;
import android.widget.ListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LauncherSettingTest {
    private Context context;
    private SharedPreferences prefs;
    private LauncherSetting settings;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        settings = Robolectric.buildActivity(LauncherSetting.class).setup().get();
    }

    /** Clicks a row as a tap on it in the screen that lists it. */
    private void click(String key) {
        Preference row = settings.findPreference(key);
        if (!click(settings.getPreferenceScreen(), row)) {
            fail("no row " + key);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean click(PreferenceScreen screen, Preference row) {
        ListAdapter adapter = screen.getRootAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) == row) {
                screen.onItemClick(null, null, i, 0);
                return true;
            }
            if (adapter.getItem(i) instanceof PreferenceScreen && click((PreferenceScreen) adapter.getItem(i), row)) {
                return true;
            }
        }
        return false;
    }

    private Intent nextStarted() {
        return shadowOf(settings).getNextStartedActivity();
    }

    @Test
    public void editBarSettingsButtonOpensTheSettingsAndTheirScreens() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        TestApps.drain();
        MotionEvent up = MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0);
        Launcher.handleIconTouch(launcher, launcher.findViewById(R.id.settings_button), up);
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(LauncherSetting.class.getName(),
                context.getPackageManager().resolveActivity(intent, 0).activityInfo.name);

        click("pref_screen_general");
        Dialog general = ((PreferenceScreen) settings.findPreference("pref_screen_general")).getDialog();
        assertTrue(general.isShowing());
        assertEquals(settings.findPreference("pref_screen_general"), settings.openedScreen);
        click("pref_folder");
        assertTrue(((PreferenceScreen) settings.findPreference("pref_folder")).getDialog().isShowing());
        assertNotNull(settings.themeIconPref.getIcon());
    }
}
