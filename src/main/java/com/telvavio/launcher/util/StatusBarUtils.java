package com.telvavio.launcher.util;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.telvavio.launcher.R;

public final class StatusBarUtils {
    private StatusBarUtils() {
    }

    public static void setStatusBarHidden(Activity activity, boolean hidden) {
        if (hidden) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /** Tells that the desktop is locked; anchor is the view the tip shows over. */
    public static void showLockedTip(Activity activity, View anchor) {
        Toast.makeText(anchor.getContext(), R.string.desktop_locked_tip, Toast.LENGTH_SHORT).show();
    }

    /** Paints the status bar in the colour. */
    public static void setColor(Activity activity, int color) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
    }
}
