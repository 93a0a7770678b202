package com.telvavio.launcher.util;

import com.midelor.theme.ThemePrefs;
import com.telvavio.launcher.LauncherApplication;

import java.io.File;

public final class FileUtil {
    private FileUtil() {
    }

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    /** The folder of the applied theme: the theme folder under ThemePrefs.themeRoot (the root itself for a theme package). */
    public static String getThemePath() {
        return ThemePrefs.themeRoot + ThemePrefs.getThemeFolder(LauncherApplication.getAppContext());
    }

    /** Deletes a file, or a folder with all it holds. */
    public static void deleteFile(String path) {
        File file = new File(path);
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child.getPath());
            }
        }
        file.delete();
    }
}
