package com.telvavio.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.midelor.AppInfo;
import com.midelor.LauncherItem;
import com.telvavio.launcher.setting.prefs.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HiddenAppsTest {
    private Context context;
    private Launcher launcher;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        TestApps.installDesktopApps();
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        TestApps.drain();
    }

    /** The titles on the desktop and in its folders. */
    private List<String> desktopTitles() {
        ArrayList<String> titles = new ArrayList<String>();
        for (LauncherItem item : launcher.getDesktopItems()) {
            titles.add(String.valueOf(item.title));
            if (item instanceof FolderInfo) {
                for (Object inside : ((FolderInfo) item).contents) {
                    titles.add(String.valueOf(((LauncherItem) inside).title));
                }
            }
        }
        return titles;
    }

    /** Opens the chooser that the screen's chose button asks for, sets its checks, and hands back its answer. */
    private void choose(Activity screen, List<String> checked) {
        screen.findViewById(R.id.chose).performClick();
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        ChoseAppsActivity chooser = Robolectric.buildActivity(ChoseAppsActivity.class, request.intent).setup().get();
        GridView grid = (GridView) chooser.findViewById(R.id.apps);
        for (int i = 0; i < grid.getCount(); i++) {
            boolean wanted = checked.contains(String.valueOf(((AppInfo) grid.getItemAtPosition(i)).title));
            if (grid.isItemChecked(i) != wanted) {
                grid.performItemClick(null, i, i);
            }
        }
        chooser.findViewById(R.id.done).performClick();
        shadowOf(screen).receiveResult(request.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        TestApps.drain();
    }

    @Test
    public void hiddenAppsLeaveTheDesktopAndFoldersAndComeBackWhenUnhidden() {
        HideAppsShowActivity screen = Robolectric.buildActivity(HideAppsShowActivity.class).setup().get();
        choose(screen, Arrays.asList("Settings", "Calculator"));

        assertEquals(Arrays.asList("com.android.calculator2", "com.android.settings"),
                Arrays.asList(PreferenceHelper.getHideApps(context).split(";")));
        List<String> titles = desktopTitles();
        assertFalse(titles.toString(), titles.contains("Settings") || titles.contains("Calculator"));
        assertTrue(titles.contains("Clock"));
        assertEquals(2, ((SimpleHideAppsView) screen.findViewById(R.id.hide_app_view)).getChildCount());

        choose(screen, Arrays.asList("Calculator"));
        assertEquals("com.android.calculator2;", PreferenceHelper.getHideApps(context));
        assertTrue(desktopTitles().contains("Settings"));
        assertEquals(1, ((SimpleHideAppsView) screen.findViewById(R.id.hide_app_view)).getChildCount());

        // A hidden app installed again stays off the desktop.
        TestApps.uninstall("com.android.calculator2");
        TestApps.broadcast(Intent.ACTION_PACKAGE_REMOVED, "com.android.calculator2");
        TestApps.install("com.android.calculator2", "com.android.calculator2.Calculator", "Calculator");
        TestApps.broadcast(Intent.ACTION_PACKAGE_ADDED, "com.android.calculator2");
        TestApps.drain();
        assertFalse(desktopTitles().contains("Calculator"));
    }

    @Test
    public void privateFolderFromTheCommonSettingsStoresItsComponents() {
        SettingCommonActivity settings = Robolectric.buildActivity(SettingCommonActivity.class).setup().get();
        settings.getListView().performItemClick(null, 1, 1);
        Intent started = shadowOf(settings).getNextStartedActivity();
        assertEquals(1002, started.getIntExtra("extra_request_code", 0));

        HideAppsShowActivity screen = Robolectric.buildActivity(HideAppsShowActivity.class, started).setup().get();
        choose(screen, Arrays.asList("Contacts"));
        assertEquals("com.android.contacts/com.android.contacts.activities.PeopleActivity;", PreferenceHelper.getPrivateFolderApps(context));
        assertFalse(desktopTitles().contains("Contacts"));
        TextView shown = (TextView) ((SimpleHideAppsView) screen.findViewById(R.id.hide_app_view)).getChildAt(0);
        assertEquals("Contacts", shown.getText().toString());
    }

    @Test
    public void backAsksThenOpensTheCommonSettings() {
        HideAppsShowActivity screen = Robolectric.buildActivity(HideAppsShowActivity.class).setup().get();
        screen.findViewById(R.id.back).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SettingCommonActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void screenOffClosesTheScreen() {
        HideAppsShowActivity screen = Robolectric.buildActivity(HideAppsShowActivity.class).setup().get();
        context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }
}
