/*
 * Checks two desktop behaviours driven by default preferences: a right swipe past the first page
 * launching a chosen app, and a locked desktop refusing drags. setUp installs the desktop apps
 * plus a Notes app, then starts Launcher and drains. touch sends events to the drag layer at a
 * fixed height of 200. The preferences are written after the launcher has started.
 */
package com.telvavio.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DesktopGestureLockTest {
    private SharedPreferences prefs;
    private Launcher launcher;

    @Before
    public void setUp() {
        TestApps.installDesktopApps();
        TestApps.install("org.example.notes", "org.example.notes.Main", "Notes");
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        TestApps.drain();
    }

    private void touch(int action, int x) {
        long now = SystemClock.uptimeMillis();
        launcher.dragLayer.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 200, 0));
    }

    @Test
    public void swipePastTheFirstPageOpensTheRightGesturesApp() {
        // The gesture's app is stored as package and class joined by a semicolon, which must match
        // the installed Notes component.
        prefs.edit().putBoolean("pref_gesture_right", true)
                .putString("pref_gesture_right_app", "org.example.notes;org.example.notes.Main").commit();
        // A swipe from x 10 to near the right edge: DOWN at 10, MOVE to 100, UP at the workspace
        // width minus 10.
        touch(MotionEvent.ACTION_DOWN, 10);
        touch(MotionEvent.ACTION_MOVE, 100);
        touch(MotionEvent.ACTION_UP, Launcher.workspace.getWidth() - 10);
        // The started activity's component must be the Notes app named in the preference.
        assertEquals(new ComponentName("org.example.notes", "org.example.notes.Main"),
                shadowOf(launcher).getNextStartedActivity().getComponent());
    }

    @Test
    public void lockedDesktopRefusesTheDragWithItsTip() {
        // The lock is turned on after the launcher has started, and the drag below must still be
        // refused.
        prefs.edit().putBoolean("pref_desktop_lock", true).commit();
        View icon = Launcher.workspace.getCurrentCellLayout().getItemAt(0);
        // performLongClick returns false because the lock leaves the long press unhandled.
        assertFalse(icon.performLongClick());
        // The refusal is shown as a toast with this exact text.
        assertEquals("The desktop is locked", ShadowToast.getTextOfLatestToast());
    }
}
