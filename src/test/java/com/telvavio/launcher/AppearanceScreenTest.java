package com.telvavio.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.app.ListFragment;
import android.view.MotionEvent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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

    @Test
    public void chosenFontShowsInTheSidebar() throws Exception {
        File font = new File(context.getFilesDir(), "Sans.ttf");
        font.createNewFile();
        // as the settings' font scan stores the chosen font
        prefs.edit().putBoolean("pref_desktop_enable_side_bar", true)
                .putString("pref_theme_select_font", "Sans.ttf;NORMAL;file;" + font.getPath() + ";null;").commit();
        Launcher launcher = start();
        long t = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            launcher.an().dispatchTouchEvent(MotionEvent.obtain(t, t, action, action == MotionEvent.ACTION_DOWN ? 5 : 400, 300, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        ListFragment list = (ListFragment) launcher.getSupportFragmentManager().findFragmentById(R.id.menu_frame);
        TextView title = (TextView) ((android.view.View) list.getListAdapter().getItem(2)).findViewById(R.id.favorite_apps_label);
        assertEquals("Sans.ttf", shadowOf(title.getTypeface()).getFontDescription().getFamilyName());
        TestApps.drain();
    }
}
