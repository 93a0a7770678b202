/*
 * Static helpers for the search page. They cover cache files under the LauncherSearch folder of
 * external storage, age checks for cached hot words and news, opening a link, and the status bar
 * colour. Both age checks read the same "hotwords_time" preference and differ only in the allowed
 * age.
 */
package com.example.search.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * The search page's cache files on external storage, cache ages, the browser and the window colour.
 */
public final class FileStorage {
    private static final String FOLDER = "LauncherSearch";
    /**
     * 12 hours is 43,200,000 ms; news gets 1 hour, 3,600,000 ms.
     */
    private static final long HOT_WORDS_MAX_AGE = 12 * 60 * 60 * 1000L;
    private static final long NEWS_MAX_AGE = 60 * 60 * 1000L;

    private static File file(String name) {
        return new File(new File(Environment.getExternalStorageDirectory(), FOLDER), name);
    }

    public static void save(String text, String name) {
        File file = file(name);
        // Creates the folder on first use; writing replaces any earlier file content.
        file.getParentFile().mkdirs();
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                out.write(text.getBytes("UTF-8"));
            } finally {
                out.close();
            }
        } catch (IOException e) {
            // A failed write is only printed, so the caller cannot tell it from success.
            e.printStackTrace();
        }
    }

    /** The file's text, "" when it isn't there or can't be read. */
    public static String readFile(String name) {
        File file = file(name);
        if (!file.isFile()) {
            return "";
        }
        try {
            InputStream in = new FileInputStream(file);
            try {
                // Sized to the whole file; the loop keeps reading until the buffer is full or read
                // returns -1, so short reads do not truncate the text.
                byte[] data = new byte[(int) file.length()];
                int read = 0;
                while (read < data.length) {
                    int n = in.read(data, read, data.length - read);
                    if (n < 0) break;
                    read += n;
                }
                return new String(data, 0, read, "UTF-8");
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return "";
        }
    }

    /** Opens the address in the browser. */
    public static void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void setStatusBarColor(Activity activity, int color) {
        // Window.setStatusBarColor exists only from API 21, so older devices keep their colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(color);
        }
    }

    /** The current year, shown under the month on the date card. */
    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static boolean isHotWordCacheExpired(Context context) {
        return isOlderThan(context, HOT_WORDS_MAX_AGE);
    }

    public static boolean isNewsCacheExpired(Context context) {
        return isOlderThan(context, NEWS_MAX_AGE);
    }

    // hotwords_time: when the page was last left (yyyy-MM-dd HH:mm:ss); none yet counts as expired
    private static boolean isOlderThan(Context context, long maxAge) {
        String time = PreferenceManager.getDefaultSharedPreferences(context).getString("hotwords_time", null);
        if (time == null) {
            return true;
        }
        try {
            Date saved = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
            // Time left 2 hours ago: older than the news limit, so news is expired, but within 12
            // hours, so hot words are not. An unparseable stamp counts as expired.
            return System.currentTimeMillis() - saved.getTime() > maxAge;
        } catch (ParseException e) {
            return true;
        }
    }
}
