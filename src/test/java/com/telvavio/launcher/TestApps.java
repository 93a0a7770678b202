package com.telvavio.launcher;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.concurrent.CountDownLatch;

/** Installs apps in Robolectric's package manager and waits for the launcher's threads. */
final class TestApps {
    private TestApps() {
    }

    static ComponentName install(String packageName, String className, String label) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName cn = new ComponentName(packageName, className);
        ActivityInfo info = pm.addActivityIfNotPresent(cn);
        info.nonLocalizedLabel = label;
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(cn, filter);
        return cn;
    }

    /** The apps of the first-run desktop: Settings, Contacts, and Calculator and Clock of its folder. */
    static void installDesktopApps() {
        install("com.android.settings", "com.android.settings.Settings", "Settings");
        install("com.android.contacts", "com.android.contacts.activities.PeopleActivity", "Contacts");
        install("com.android.calculator2", "com.android.calculator2.Calculator", "Calculator");
        install("com.android.deskclock", "com.android.deskclock.DeskClock", "Clock");
    }

    static void uninstall(String packageName) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // as on a device, its activities go with it (a stale one breaks Robolectric's queryIntentActivities)
        Intent launchable = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName);
        for (android.content.pm.ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launchable, 0)) {
            pm.removeActivity(new ComponentName(packageName, info.activityInfo.name));
        }
        pm.removePackage(packageName);
    }

    /** Sends a package broadcast as the platform does. */
    static void broadcast(String action, String packageName) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action, Uri.fromParts("package", packageName, null)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the loader thread has nothing left to do. */
    static void drain() {
        for (int round = 0; round < 3; round++) {
            CountDownLatch latch = new CountDownLatch(1);
            LauncherApplication.post(latch::countDown);
            long end = System.currentTimeMillis() + 10000;
            while (latch.getCount() > 0) {
                shadowOf(Looper.getMainLooper()).idle();
                if (System.currentTimeMillis() > end) {
                    fail("the loader thread did not finish");
                }
                try {
                    Thread.sleep(2);
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** How many receivers registered with the application listen for the action. */
    static int receivers(String action) {
        int count = 0;
        for (org.robolectric.shadows.ShadowApplication.Wrapper receiver : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            count += receiver.getIntentFilter().hasAction(action) ? 1 : 0;
        }
        return count;
    }
}
