/*
 * Checks that the icon and label settings screens, the density preset and the hide-shadow switch
 * restyle the desktop and grid drawer icons. setUp clears the IconCache instance and installs the
 * desktop apps. It then starts Launcher, followed by the LauncherSetting activity whose rows the
 * tests tap. A change takes effect on the desktop only after desktopIcon taps the refresh row,
 * drains and looks the icon up again by title.
 */
package com.telvavio.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.SeekBar;
import android.widget.TextView;

import com.midelor.IconCache;
import com.midelor.LauncherItem;
import com.midelor.allapps.AllAppsContainerView;
import com.midelor.settings.IconAndLabelSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class AppearanceIconLabelTest {
    private Context context;
    private Launcher launcher;
    private LauncherSetting settings;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // the icon cache is made once a process, for its application: here for this test's
        Field store = IconCache.class.getDeclaredField("instance");
        store.setAccessible(true);
        // Nulling the static instance field makes each test start without a cache left by an
        // earlier one.
        store.set(null, null);
        TestApps.installDesktopApps();
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // Drained after the launcher is built, before the settings activity starts.
        TestApps.drain();
        settings = Robolectric.buildActivity(LauncherSetting.class).setup().get();
    }

    /** Taps a row of the settings. */
    private void click(String key) {
        // Idling afterwards runs whatever work the row's click posted to the main looper.
        LauncherSettingTest.click(settings.getPreferenceScreen(), settings.findPreference(key));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The icon & label screen that a settings row opens. */
    private ActivityController<IconAndLabelSet> iconAndLabel(String key) {
        click(key);
        // Builds the icon and label screen from the exact intent the row started, then runs it
        // through create, start and resume.
        return Robolectric.buildActivity(IconAndLabelSet.class, shadowOf(settings).getNextStartedActivity()).setup();
    }

    /** Taps the settings' refresh row (the desktop is built again) and gives the new icon of an app. */
    private TextView desktopIcon(String title) {
        click("pref_refresh");
        TestApps.drain();
        // Launcher.workspace is static, so every page of the current desktop is searched. The
        // method returns null when no item's title equals the given one.
        for (int p = 0; p < Launcher.workspace.getChildCount(); p++) {
            CellLayout page = (CellLayout) Launcher.workspace.getChildAt(p);
            for (int i = 0; i < page.getItemCount(); i++) {
                if (title.equals(String.valueOf(((LauncherItem) page.getItemAt(i).getTag()).title))) {
                    return (TextView) page.getItemAt(i);
                }
            }
        }
        return null;
    }

    @Test
    public void iconAndLabelScreensStyleTheDesktopAndGridDrawerLabels() {
        ActivityController<IconAndLabelSet> screen = iconAndLabel("pref_desktop_icon_label");
        SeekBar textSize = screen.get().findViewById(R.id.text_size_seek_bar);
        // Moves the slider to its maximum so that text size is at its largest.
        textSize.setProgress(textSize.getMax());
        screen.get().findViewById(R.id.text_shadow_check).performClick();
        screen.get().findViewById(R.id.two_lines_check).performClick();
        // The screen is paused before the refresh, and the values asserted below come only after
        // that pause.
        screen.pause();
        TextView label = desktopIcon("Settings");
        // With the maximum size, shadow on and two lines, the refreshed label is expected to read
        // 14.4, 2 lines and a shadow radius of 2.
        assertEquals(14.4f, label.getTextSize(), 0.01f);
        assertEquals(2, label.getMaxLines());
        assertEquals(2f, label.getShadowRadius(), 0.01f);

        // Sets the grid drawer and turns the drawer tutorial flag off in the trebuchet_preferences
        // file, before the drawer is opened.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("pref_drawer_grid", true).commit();
        context.getSharedPreferences("trebuchet_preferences", 0).edit().putBoolean("ui_drawer_show_tutorial", false).commit();
        screen = iconAndLabel("pref_drawer_icon_label");
        SeekBar iconSize = screen.get().findViewById(R.id.icon_scale_seek_bar);
        iconSize.setProgress(iconSize.getMax());
        // This screen goes through pause, stop and destroy, not pause alone.
        screen.pause().stop().destroy();
        for (int i = 0; i < launcher.dock.getItemCount(); i++) {
            // Taps every dock item that isAllAppsShortcut accepts, which opens the drawer into
            // overlayContainer.
            if (Launcher.isAllAppsShortcut((LauncherItem) launcher.dock.getItemAt(i).getTag())) {
                launcher.dock.getItemAt(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The recycler view's first child is the first app cell of the grid drawer.
        TextView app = (TextView) ((AllAppsContainerView) launcher.overlayContainer.getChildAt(0)).getRecyclerView().getChildAt(0);
        // At the maximum icon scale, the top drawable is expected to be 57 wide and the label 12
        // in size.
        assertEquals(57, app.getCompoundDrawables()[1].getBounds().width());
        assertEquals(12f, app.getTextSize(), 0.01f);
    }

    @Test
    public void densityPresetSizesTheDesktopIcons() {
        click("pref_theme_ui_size_mode");
        // Picks entry 3 of the density dialog that the row opened, and expects a desktop icon 67
        // wide afterwards.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        assertEquals(67, desktopIcon("Settings").getCompoundDrawables()[1].getBounds().width());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void hideShadowSwitchRedrawsTheDesktopIcons() {
        TextView icon = desktopIcon("Settings");
        // Keeps the bitmap before the switch. The same icon view is read again afterwards without
        // a refresh, so the switch alone must redraw it.
        Bitmap plain = ((BitmapDrawable) icon.getCompoundDrawables()[1]).getBitmap();
        click("pref_desktop_hide_shadow");
        assertFalse(plain.sameAs(((BitmapDrawable) icon.getCompoundDrawables()[1]).getBitmap()));
    }
}
