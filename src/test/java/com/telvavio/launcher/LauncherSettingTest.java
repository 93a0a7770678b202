/*
 * Drives the LauncherSetting preference activity the way a user would. Rows are tapped through the
 * root adapter of the screen that lists them, searching nested screens, and value changes are sent
 * straight to each row's change listener. Results are read from Robolectric's records of started
 * activities, services, broadcasts, dialogs and toasts. Several tests also start a Launcher so
 * that backup, restore, reset and the notification switch can be checked against the desktop items
 * it binds. Some actions finish on background threads, so those tests poll the main looper under a
 * five-second limit.
 */
package com.telvavio.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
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
import android.widget.SeekBar;
import android.widget.TextView;

import com.midelor.settings.IconAndLabelSet;

import com.telvavio.launcher.setting.prefs.PreferenceHelper;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.telvavio.sidebar.SwitchService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;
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
        // setup() takes the activity through resume, so its whole preference hierarchy exists
        // before any click.
        settings = Robolectric.buildActivity(LauncherSetting.class).setup().get();
    }

    /** Clicks a row as a tap on it in the screen that lists it. */
    private void click(String key) {
        // Fails the test when no screen lists the key. Afterwards it idles the main looper so that
        // work the click posted has run before assertions.
        Preference row = settings.findPreference(key);
        if (!click(settings.getPreferenceScreen(), row)) {
            fail("no row " + key);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches depth first through the root adapter, comparing items by identity. A nested
     * PreferenceScreen is searched whether or not it is open. When the row is found, onItemClick
     * is called on the screen that lists it with the row's position, the same path a tap takes.
     * The method returns false only if no screen at any depth lists the row.
     */
    static boolean click(PreferenceScreen screen, Preference row) {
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
        // Each call takes the next recorded start off the queue and returns null once the queue is
        // empty, so consecutive calls see successive intents.
        return shadowOf(settings).getNextStartedActivity();
    }

    @Test
    public void editBarSettingsButtonOpensTheSettingsAndTheirScreens() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        TestApps.drain();
        // A bare ACTION_UP at 0,0 is passed to handleIconTouch as a tap on the edit bar's settings
        // button.
        MotionEvent up = MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0);
        Launcher.handleIconTouch(launcher, launcher.findViewById(R.id.settings_button), up);
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        // The started intent is resolved through the package manager rather than read from its
        // component, so the check passes however the intent targets the settings activity.
        assertEquals(LauncherSetting.class.getName(),
                context.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        // The menu key opens the launcher's popup, and its settings entry starts the same
        // activity.
        launcher.onKeyDown(android.view.KeyEvent.KEYCODE_MENU, new android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_MENU));
        launcher.popup.getContentView().findViewById(R.id.menu_launcher_settings).performClick();
        assertEquals(LauncherSetting.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());

        // A nested PreferenceScreen opens as a dialog, and the activity records it in
        // openedScreen.
        click("pref_screen_general");
        Dialog general = ((PreferenceScreen) settings.findPreference("pref_screen_general")).getDialog();
        assertTrue(general.isShowing());
        assertEquals(settings.findPreference("pref_screen_general"), settings.openedScreen);
        click("pref_folder");
        assertTrue(((PreferenceScreen) settings.findPreference("pref_folder")).getDialog().isShowing());
        // The theme row has an icon by the time the nested screens have been opened.
        assertNotNull(settings.themeIconPref.getIcon());
    }

    @Test
    public void backupResetAndRestoreTheDesktopAndSettings() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        TestApps.drain();
        // The item count before the backup is the number the restore must bring back.
        int items = launcher.getDesktopItems().size();
        assertTrue(items > 0);
        // A hide list is set before the backup so the restore can show that preferences travel
        // with the database.
        prefs.edit().putString("pref_hide_apps", "com.example.a;").commit();
        click("pref_backup");
        // The backup leaves a launcher.db copy in the backup data folder.
        assertTrue(new java.io.File(LauncherSetting.dataFolder("backup"), "launcher.db").exists());

        // Both the preference and the desktop are wiped. refreshDesktop makes the launcher rebind,
        // which after the drain shows no items.
        prefs.edit().putString("pref_hide_apps", "").commit();
        context.getContentResolver().delete(LauncherUris.containerUri, null, null);
        LauncherSetting.refreshDesktop(settings);
        TestApps.drain();
        assertEquals(0, launcher.getDesktopItems().size());

        // Restore brings back both the item count and the hide list.
        click("pref_restore");
        TestApps.drain();
        assertEquals(items, launcher.getDesktopItems().size());
        assertEquals("com.example.a;", prefs.getString("pref_hide_apps", null));
        // The import has no source to read, so it only shows a toast that begins with "Nothing
        // found in".
        click("pref_import");
        assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast().startsWith("Nothing found in"));
    }

    @Test
    public void resetAsksThenLoadsTheDefaultDesktop() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        TestApps.drain();
        int items = launcher.getDesktopItems().size();
        // One item is deleted so the reset has something to put back. The widget host is stopped
        // so the final check proves the reset made it listen again.
        LauncherModel.deleteItem(launcher, launcher.getDesktopItems().get(0));
        launcher.appWidgetHost.stopListening();
        // The reset first asks for confirmation; the positive button of the newest alert dialog
        // carries it out.
        click("pref_reset");
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        TestApps.drain();
        assertEquals(items, launcher.getDesktopItems().size());
        // the reset tells the launcher, whose widget host listens again
        assertTrue(shadowOf(launcher.appWidgetHost).isListening());
    }

    @Test
    public void clearCacheDeletesTheCachedFiles() throws Exception {
        // A file inside a subfolder makes the check cover nested content: the cache directory must
        // end up with no entries at all, the subfolder included.
        java.io.File cached = new java.io.File(context.getCacheDir(), "dir/file");
        cached.getParentFile().mkdirs();
        cached.createNewFile();
        click("pref_clear_cache");
        assertEquals(0, context.getCacheDir().listFiles().length);
    }

    @Test
    public void restoreDefaultsAndResetSettingsPutTheDefaultsBack() {
        // Restore defaults resets the notification-bar switch but keeps the hide list and the icon
        // scale from the second preference file. resetAllSettings then also puts the icon scale
        // back to 1.
        prefs.edit().putBoolean("pref_desktop_hide_notification_bar", true).putString("pref_hide_apps", "a;").commit();
        context.getSharedPreferences("trebuchet_preferences", 0).edit().putFloat("ui_desktop_icon_scale", 1.2f).commit();
        click("pref_restore_defaults");
        assertFalse(prefs.getBoolean("pref_desktop_hide_notification_bar", true));
        assertEquals("a;", prefs.getString("pref_hide_apps", null));
        assertEquals(1.2f, PreferenceHelper.getDesktopIconScale(context), 0.001f);
        LauncherSetting.resetAllSettings(settings);
        assertEquals(1f, PreferenceHelper.getDesktopIconScale(context), 0.001f);
    }

    @Test
    public void cleanKillAndExit() throws Exception {
        // Cleanup reports through a toast only after background work, so the loop idles the main
        // looper every 5 ms until a toast appears or 5 seconds pass.
        click("pref_cleanup");
        long end = System.currentTimeMillis() + 5000;
        while (org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Memory is already clean.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        click("pref_kill");
        // Kill ends the app's own process, which ShadowProcess records instead of carrying out.
        assertTrue(org.robolectric.shadows.ShadowProcess.wasKilled(android.os.Process.myPid()));
        // Exit sends the exit broadcast as the first broadcast, finishes the settings activity and
        // starts a home-category intent.
        click("pref_exit");
        assertEquals("com.telvavio.launcher.broadcast.action_exit_launcher",
                shadowOf((android.app.Application) context).getBroadcastIntents().get(0).getAction());
        assertTrue(settings.isFinishing());
        assertTrue(nextStarted().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void desktopNotificationSwitchRebuildsTheDesktop() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        TestApps.drain();
        // The thumbnail container starts hidden.
        assertEquals(android.view.View.GONE, launcher.thumbnailContainer.getVisibility());
        // The switch makes the launcher rebuild itself: Launcher.instance becomes a new object
        // whose container is visible.
        click("pref_desktop_show_notification");
        TestApps.drain();
        assertTrue(Launcher.instance != launcher);
        assertEquals(android.view.View.VISIBLE, Launcher.instance.thumbnailContainer.getVisibility());
    }

    @Test
    public void feedbackMailHelpPageAndTips() {
        // Feedback starts a SENDTO mail intent whose subject includes the version.
        click("pref_feedback");
        Intent mail = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@launcher.example", mail.getDataString());
        assertEquals("Launcher feedback (version 1.0)", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        click("pref_help");
        Intent help = nextStarted();
        // The help intent carries show_or_hide_title set to 101. The help activity built from it
        // loads the bundled help page into a WebView, the first child of its content view.
        assertEquals(101, help.getIntExtra("show_or_hide_title", 0));
        com.telvavio.launcher.util.HelpActivity page = Robolectric.buildActivity(
                com.telvavio.launcher.util.HelpActivity.class, help).setup().get();
        assertEquals("file:///android_asset/help.html", shadowOf((android.webkit.WebView) ((android.view.ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0)).getLastLoadedUrl());
        click("pref_show_help");
        Dialog tips = ShadowDialog.getLatestDialog();
        assertTrue(tips.isShowing());
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<android.view.View>();
        // The tips dialog has no handle for its button, so the button is found by its "OK" text
        // and clicked, which dismisses the dialog.
        tips.getWindow().getDecorView().findViewsWithText(found, "OK", android.view.View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        assertFalse(tips.isShowing());
    }

    @Test
    public void hideAppsRowOpensTheHiddenAppsScreen() {
        click("pref_hide_apps_entry");
        assertEquals(HideAppsShowActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** The app tapped in the chooser that the row opened. */
    private Intent choose(Intent chooser, String label) {
        // The chooser must be the notification-app chooser activity. Every list entry equal to the
        // label is clicked, so the adapter's items are the label strings. The activity has to
        // finish after the pick. Callers check preferences without passing the returned intent
        // back to settings, so the chooser stores the choice itself.
        assertEquals(com.telvavio.launcher.hide.ChoseNotificationAppActivity.class.getName(), chooser.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(com.telvavio.launcher.hide.ChoseNotificationAppActivity.class, chooser).setup().get();
        android.widget.ListView list = ((android.app.ListActivity) activity).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (label.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(null, i, i);
            }
        }
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getResultIntent();
    }

    @Test
    public void sidebarShortcutStoresTheChosenApp() {
        // Camera is installed so that the chooser has it to list.
        TestApps.install("com.android.camera2", "com.android.camera.CameraLauncher", "Camera");
        click("pref_sidebar_camera");
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(LauncherSetting.REQUEST_SIDEBAR_ITEM, started.requestCode);
        choose(started.intent, "Camera");
        // The choice is stored as package and activity class joined by a semicolon. Once onResume
        // runs, the row's summary shows the app's label.
        assertEquals("com.android.camera2;com.android.camera.CameraLauncher", PreferenceHelper.getSidebarCamera(context));
        settings.onResume();
        assertEquals("Camera", settings.findPreference("pref_sidebar_camera").getSummary());
    }

    @Test
    public void unreadCounterIsOnOnlyOnceItsAppIsChosen() {
        TestApps.install("com.android.mms", "com.android.mms.ui.ConversationList", "Messaging");
        // Tapping the counter switch does not turn it on: it and its preference stay false while
        // the chooser opens with the preference key it must fill. Once an app has been stored,
        // onResume turns the static smsPref on.
        click("pref_more_unread_sms_count");
        assertFalse(LauncherSetting.smsPref.isChecked());
        assertFalse(prefs.getBoolean("pref_more_unread_sms_count", true));
        Intent chooser = nextStarted();
        assertEquals("pref_more_unread_sms_count_string", chooser.getStringExtra("extra_pref_key"));
        choose(chooser, "Messaging");
        assertEquals("com.android.mms;com.android.mms.ui.ConversationList", prefs.getString("pref_more_unread_sms_count_string", null));
        settings.onResume();
        assertTrue(LauncherSetting.smsPref.isChecked());
    }

    @Test
    public void notificationToolbarAndBadgeSwitches() {
        click("pref_set_notification");
        // The toolbar row starts a service in the launcher's own package with operation extra 8.
        Intent service = shadowOf(settings).getNextStartedService();
        assertEquals("com.telvavio.launcher", service.getPackage());
        assertEquals(8, service.getIntExtra("extra_tools_notify_operation", 0));
        // The access row stays off and opens accessibility settings while the service is not
        // enabled. Once the secure setting lists the service among others, separated by a colon, a
        // tap turns the row on, and a further tap stops the service.
        click("pref_notification_access");
        assertFalse(settings.notificationAccessibilityPreference.isChecked());
        assertEquals(android.provider.Settings.ACTION_ACCESSIBILITY_SETTINGS, nextStarted().getAction());
        android.provider.Settings.Secure.putString(context.getContentResolver(), android.provider.Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                "com.other/.A:com.telvavio.launcher/com.telvavio.accessibility.NotificationAccessibilityService");
        click("pref_notification_access");
        assertTrue(settings.notificationAccessibilityPreference.isChecked());
        click("pref_notification_access");
        assertEquals(com.telvavio.accessibility.NotificationAccessibilityService.class.getName(),
                shadowOf(settings).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void gestureIsOnOnceItsAppIsChosen() {
        // The gesture row also stays off until its app chooser, started for result, returns
        // RESULT_OK. When the row is on with an app stored, a tap clears the stored app to an
        // empty string.
        click("pref_gesture_left");
        assertFalse(settings.leftGesturePref.isChecked());
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(LauncherSetting.REQUEST_LEFT_GESTURE, started.requestCode);
        shadowOf(settings).receiveResult(started.intent, Activity.RESULT_OK, new Intent());
        assertTrue(settings.leftGesturePref.isChecked());
        prefs.edit().putString("pref_gesture_left_app", "a;b").commit();
        settings.leftGesturePref.setChecked(true);
        click("pref_gesture_left");
        assertEquals("", PreferenceHelper.getPreferenceString(context, "pref_gesture_left_app"));
    }

    /**
     * Bypasses the UI by calling the row's change listener directly. The assertion requires the
     * listener to accept the value by returning true.
     */
    private void change(String key, Object value) {
        Preference row = settings.findPreference(key);
        assertTrue(row.getOnPreferenceChangeListener().onPreferenceChange(row, value));
    }

    @Test
    public void appearancePresetsGridLimitAndMargins() {
        // Size mode "3" is a preset: it sets the global icon scale and the drawer text size, kept
        // through a second helper, both to 1.4, and the summary reads 140%.
        change("pref_theme_ui_size_mode", "3");
        assertEquals(1.4f, PreferenceHelper.getGlobalIconScale(context), 0.001f);
        assertEquals(1.4f, com.midelor.settings.PreferenceHelper.getFloat(context, "ui_drawer_text_size"), 0.001f);
        assertEquals("140%", settings.textSizePreference.getSummary());
        // With 6 columns the dock width margin stays empty, while 7 columns sets it to "0".
        change("pref_desktop_grid_columns", "6");
        assertEquals("", PreferenceHelper.getPreferenceString(context, "pref_dock_width_margin"));
        change("pref_desktop_grid_columns", "7");
        assertEquals("0", PreferenceHelper.getPreferenceString(context, "pref_dock_width_margin"));
        change("pref_desktop_vertical_margin", "3");
        assertEquals("Large", settings.findPreference("pref_desktop_vertical_margin").getSummary());

        // The reset row behaves as a one-shot button: off before the tap and off after it.
        // Meanwhile the global icon scale goes back to 1 and its summary to 100%.
        settings.resetTogglePreference.setChecked(false);
        click("pref_reset_sizes");
        assertFalse(settings.resetTogglePreference.isChecked());
        assertEquals(1f, PreferenceHelper.getGlobalIconScale(context), 0.001f);
        assertEquals("100%", settings.iconScalePreference.getSummary());
    }

    @Test
    public void folderBackgroundImageIsPickedAndKept() {
        // Choosing background "3" opens a picker for result, whose EXTRA_INTENT holds an
        // ACTION_PICK intent.
        change("pref_key_folder_preview_background", "3");
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(LauncherSetting.REQUEST_FOLDER_IMAGE, picker.requestCode);
        assertEquals(Intent.ACTION_PICK, ((Intent) picker.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        android.net.Uri image = android.net.Uri.parse("content://media/external/images/1");
        // The picked image's URI serves three bytes. Handling the result copies them to
        // FOLDER_IMAGE in the files folder, so the kept file has length 3. Switching to background
        // "1" deletes that file.
        shadowOf(context.getContentResolver()).registerInputStream(image, new java.io.ByteArrayInputStream(new byte[] {1, 2, 3}));
        shadowOf(settings).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(image));
        java.io.File kept = new java.io.File(context.getFilesDir(), LauncherSetting.FOLDER_IMAGE);
        assertEquals(3, kept.length());
        change("pref_key_folder_preview_background", "1");
        assertFalse(kept.exists());
    }

    @Test
    public void fontScanShowsItsProgressThenTheFontsToChoose() throws Exception {
        // The Fonts folder holds one .ttf and one .txt file, and only the .ttf counts.
        java.io.File fonts = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "Fonts");
        fonts.mkdirs();
        new java.io.File(fonts, "Sans.ttf").createNewFile();
        new java.io.File(fonts, "notes.txt").createNewFile();
        click("pref_theme_scan_font");
        long end = System.currentTimeMillis() + 5000;
        // The scan runs off the main thread, so the loop idles the looper until both the progress
        // dialog and the list dialog have been shown, or 5 seconds pass.
        while (ShadowDialog.getShownDialogs().size() < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Dialog progress = ShadowDialog.getShownDialogs().get(0);
        assertFalse(progress.isShowing());
        // The progress dialog is closed by then but still shows the final count of 1.
        assertEquals("1 fonts found", ((android.widget.TextView) progress.findViewById(R.id.theme_scan_font_count)).getText().toString());
        android.app.AlertDialog list = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(1, list.getListView().getAdapter().getCount());
        shadowOf(list).clickOnItem(0);
        // Picking the single entry stores a value that starts with the file name, NORMAL and file,
        // separated by semicolons.
        assertTrue(prefs.getString("pref_theme_select_font", "").startsWith("Sans.ttf;NORMAL;file;"));
    }

    /** Taps the dots (digits 0-8) of the pattern screen, then Done. */
    private static void draw(Activity pattern, String dots) {
        // The dot grid is found as the second child of the view holding the Done button. Each
        // digit minus '0' is a child index, so "0148" taps children 0, 1, 4 and 8, then Done.
        android.view.ViewGroup grid = (android.view.ViewGroup) ((android.view.ViewGroup) pattern.findViewById(android.R.id.content)
                .getRootView().findViewById(R.id.pattern_done).getParent()).getChildAt(1);
        for (char dot : dots.toCharArray()) {
            grid.getChildAt(dot - '0').performClick();
        }
        pattern.findViewById(R.id.pattern_done).performClick();
    }

    @Test
    public void desktopPatternIsCreatedThenAskedFor() {
        // With no pattern stored the row opens the create flow. The three-dot attempt does not
        // count; 0148 entered and then repeated finishes with RESULT_OK and becomes the stored
        // pattern.
        click("pref_pattern_lock");
        org.robolectric.shadows.ShadowActivity.IntentForResult create = shadowOf(settings).getNextStartedActivityForResult();
        Activity pattern = Robolectric.buildActivity(com.telvavio.launcher.locker.UnlockPatternActivity.class, create.intent).setup().get();
        draw(pattern, "012");
        draw(pattern, "0148");
        draw(pattern, "0148");
        assertTrue(pattern.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pattern).getResultCode());
        assertEquals("0148", PreferenceHelper.getUnlockPattern(context));

        // With a pattern stored, the same row asks for it instead. A wrong pattern keeps the
        // screen open, and only the stored one finishes it.
        click("pref_pattern_lock");
        org.robolectric.shadows.ShadowActivity.IntentForResult check = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(LauncherSetting.REQUEST_CHECK_PATTERN, check.requestCode);
        pattern = Robolectric.buildActivity(com.telvavio.launcher.locker.UnlockPatternActivity.class, check.intent).setup().get();
        draw(pattern, "0147");
        assertFalse(pattern.isFinishing());
        draw(pattern, "0148");
        assertTrue(pattern.isFinishing());
    }

    @Test
    public void hiddenLabelsAndDesktopLockRows() {
        // Hiding icon labels disables the text size row.
        click("pref_desktop_hide_icon_label");
        assertFalse(settings.textSizePreference.isEnabled());
        // The unlocked state is set first so the tap visibly changes both flags: the desktop
        // becomes locked and no longer unlocked.
        PreferenceHelper.setDesktopUnlocked(context, true);
        click("pref_desktop_lock");
        assertTrue(PreferenceHelper.isDesktopLocked(context));
        assertFalse(PreferenceHelper.isDesktopUnlocked(context));
    }

    @Test
    public void floatingSidebarRowsAskForTheOverlayPermissionFirst() {
        // Without overlay permission the row first shows a dialog. Its positive button starts the
        // overlay permission screen for result with request code 1234.
        ShadowSettings.setCanDrawOverlays(false);
        click("pref_sidebar_overlay");
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        ShadowActivity.IntentForResult request = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(1234, request.requestCode);
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", request.intent.getAction());

        // Once the permission is granted, the service row starts SwitchService at once.
        ShadowSettings.setCanDrawOverlays(true);
        click("pref_sidebar_service");
        assertEquals(SwitchService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void themeRowsApplyTheChosenThemeAndOpenTheStore() throws Exception {
        // A fake theme package is registered to resolve the themes action, so the chooser has an
        // entry for it. The assertions show that item 2 is that package.
        android.content.pm.ResolveInfo theme = new android.content.pm.ResolveInfo();
        theme.activityInfo = shadowOf(context.getPackageManager()).addActivityIfNotPresent(
                new android.content.ComponentName("org.example.bluetheme", "org.example.bluetheme.Theme"));
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent("org.adw.launcher.THEMES"), theme);
        android.graphics.drawable.Drawable before = settings.themeIconPref.getIcon();
        click("pref_theme_choose");
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        // The theme loads on a ThemeLoadThread, so each one is joined for up to 5 seconds before
        // the looper is idled again. After that the row's icon must be a new object, the package
        // is stored, and the last broadcast carries it.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof ThemeLoadThread) {
                thread.join(5000);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(before, settings.themeIconPref.getIcon());
        assertEquals("org.example.bluetheme", prefs.getString("pref_theme_package_name", null));
        java.util.List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("org.example.bluetheme", sent.get(sent.size() - 1).getStringExtra("EXTRA_THEME_PKG"));
        // The store row opens the theme store's tab activity.
        click("pref_theme_store");
        assertEquals(com.telvavio.launcher.theme.store.KKStoreTabHostActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void iconRowOpensIconAndLabelScreenWhoseIconSizeIsStoredAndPreviewed() {
        TestApps.installDesktopApps();
        click("pref_desktop_icon_label");
        Intent intent = nextStarted();
        assertEquals(IconAndLabelSet.class.getName(), intent.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<IconAndLabelSet> screen =
                Robolectric.buildActivity(IconAndLabelSet.class, intent).setup();
        // The preview is the label found by its fixed id, and its top compound drawable is the
        // icon being resized.
        TextView preview = screen.get().findViewById(2001);
        int width = preview.getCompoundDrawables()[1].getIntrinsicWidth();
        SeekBar iconSize = screen.get().findViewById(R.id.icon_scale_seek_bar);
        // The bar's maximum stands for a scale of 1.2, so the icon's bounds become width * 6 / 5,
        // with integer division: 48 gives 57.
        iconSize.setProgress(iconSize.getMax());
        assertEquals(width * 6 / 5, preview.getCompoundDrawables()[1].getBounds().width());
        // The scale is stored when the screen pauses, so pause() comes before reading it back as
        // 1.2.
        screen.pause();
        assertEquals(1.2f, PreferenceHelper.getDesktopIconScale(context), 0.001f);
    }
}
