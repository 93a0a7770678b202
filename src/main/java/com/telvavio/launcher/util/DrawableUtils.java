package com.telvavio.launcher.util;

import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.telvavio.launcher.DeviceConfig;

public final class DrawableUtils {
    private DrawableUtils() {
    }

    /** The picture chosen in the settings for the folder background "Image" (LauncherSetting.FOLDER_IMAGE in the app's files). */
    public static Drawable createPreviewBackground(Resources res) {
        return new BitmapDrawable(res, DeviceConfig.getContext().getFileStreamPath("folder_background_image").getPath());
    }
}
