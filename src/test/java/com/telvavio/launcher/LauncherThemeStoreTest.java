package com.telvavio.launcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.telvavio.launcher.theme.store.KKStoreTabHostActivity;
import com.telvavio.launcher.theme.store.ThemeTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LauncherThemeStoreTest {
    @Test
    public void wallpaperButtonOffersTheStoresWallpaperTab() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        TestApps.drain();
        MotionEvent up = MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0);
        Launcher.handleIconTouch(launcher, launcher.findViewById(R.id.wallpaper_button), up);
        Intent chooser = shadowOf(launcher).getNextStartedActivityForResult().intent;
        Intent store = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        assertEquals(KKStoreTabHostActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("WALLPAPER", store.getStringExtra("EXTRA_TAB_STRING"));
        TestApps.drain();
    }

    @Test
    public void applyingAThemePackageReachesTheLauncher() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        TestApps.drain();
        ResolveInfo theme = new ResolveInfo();
        theme.activityInfo = shadowOf(launcher.getPackageManager()).addActivityIfNotPresent(
                new android.content.ComponentName("org.example.bluetheme", "org.example.bluetheme.Theme"));
        theme.activityInfo.nonLocalizedLabel = "Blue theme";
        shadowOf(launcher.getPackageManager()).addResolveInfoForIntent(new Intent("org.adw.launcher.THEMES"), theme);
        ThemeTabActivity store = Robolectric.buildActivity(ThemeTabActivity.class).setup().get();
        ((GridView) store.findViewById(R.id.theme_installed).findViewById(R.id.tab_content)).performItemClick(null, 2, 2);
        ListView actions = listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        actions.performItemClick(actions.getAdapter().getView(1, null, actions), 1, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("org.example.bluetheme", PreferenceManager.getDefaultSharedPreferences(launcher).getString("pref_theme_package_name", null));
        assertEquals("Blue theme", ShadowToast.getTextOfLatestToast());
        TestApps.drain();
    }

    private static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = listIn(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }
}
