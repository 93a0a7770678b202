/*
 * Boots the Robolectric application and checks the first-start values it leaves in the default
 * shared preferences and the application-context holder. It then builds the Launcher activity
 * through to resumed and checks that its static instance and workspace fields point at the
 * activity and the view it inflated.
 */
package com.telvavio.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LauncherStartTest {
    @Test
    public void appStartsIntoTheLauncher() {
        LauncherApplication app = (LauncherApplication) RuntimeEnvironment.getApplication();
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(app);
        // Each default is the opposite of the expected value (true and -1), so these assertions
        // fail if startup never wrote the keys.
        assertFalse(sp.getBoolean("key_new_install", true));
        assertEquals(1, sp.getInt("key_primary_version", -1));
        assertSame(app, LauncherApplication.getAppContext());

        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
        Launcher launcher = controller.get();
        assertEquals(Stage.RESUMED, ActivityLifecycleMonitorRegistry.getInstance().getLifecycleStageOf(launcher));
        // assertSame compares identity, so an object left in these static fields by an earlier
        // activity would fail the check.
        assertSame(launcher, Launcher.instance);
        assertNotNull(launcher.findViewById(R.id.workspace));
        assertSame(launcher.findViewById(R.id.workspace), Launcher.workspace);
        // The loader thread outlives the test: it must not be left waiting for this main thread.
        TestApps.drain();
    }
}
