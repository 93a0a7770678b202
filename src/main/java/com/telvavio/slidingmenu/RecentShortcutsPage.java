package com.telvavio.slidingmenu;

import android.content.ContentResolver;
import android.provider.Settings;
import android.view.WindowManager;

import com.telvavio.launcher.Launcher;

/** The sidebar's first quick-toggles page; its brightness bar follows the launcher's broadcasts. */
public class RecentShortcutsPage {
    /** The brightness the page's bar shows, 0-255. */
    static int brightnessProgress = -1;

    /** Sets the screen brightness (0-255) on the system and on the launcher's window. */
    public static void changeBrightness(int progress, Launcher launcher) {
        ContentResolver resolver = launcher.getContentResolver();
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, progress);
        WindowManager.LayoutParams params = launcher.getWindow().getAttributes();
        params.screenBrightness = progress / 255f;
        launcher.getWindow().setAttributes(params);
        updateBrightness(progress, launcher);
    }

    /** The brightness changed elsewhere (the notification toolbar): the bar shows it. */
    public static void updateBrightness(int progress, Launcher launcher) {
        brightnessProgress = progress;
    }
}
