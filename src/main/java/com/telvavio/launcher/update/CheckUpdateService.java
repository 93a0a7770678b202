/*
 * Checks for a newer version on a background thread and reports on the main thread. checkUpdate
 * stamps key_last_update_check before the request, so even a failed check counts for
 * AppLaunchUtils.isUpdateCheckDue. It then compares the fetched number with the installed
 * versionCode. The toast and the optional onDone are posted to the main looper, so onDone may do
 * UI work, and it runs even when no toast is shown.
 */
package com.telvavio.launcher.update;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.telvavio.launcher.R;
import com.telvavio.launcher.util.AppLaunchUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asks the update URL (setting pref_update_url) for the newest version code, a plain number, and
 * tells the user when it is newer than the installed one.
 */
public final class CheckUpdateService {
    private CheckUpdateService() {
    }

    public static void checkUpdate(final Context context, final boolean automatic, final boolean notifyWhenCurrent,
            final Runnable onDone) {
        // The application context outlives the caller, so the thread and the toast don't hold on
        // to an activity.
        final Context app = context.getApplicationContext();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        prefs.edit().putLong("key_last_update_check", System.currentTimeMillis()).apply();
        final String url = prefs.getString("pref_update_url", app.getString(R.string.update_url));
        new Thread("check-update") {
            public void run() {
                int newest = fetchNewestVersion(url);
                // A newer number gives update_available; otherwise update_none appears only when
                // requested and the fetch worked, and -1 means it failed. Example: installed 12
                // and fetched 12 with notifyWhenCurrent gives update_none, while fetched -1 gives
                // no toast.
                final int message = newest > AppLaunchUtils.getVersionCode(app) ? R.string.update_available
                        : (notifyWhenCurrent && newest > 0 ? R.string.update_none : 0);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        if (message != 0) {
                            Toast.makeText(app, message, Toast.LENGTH_LONG).show();
                        }
                        if (onDone != null) {
                            onDone.run();
                        }
                    }
                });
            }
        }.start();
    }

    /** The number the URL answers, or -1 when it can't be reached or read. */
    static int fetchNewestVersion(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
                // Only the trimmed first line counts. An empty body makes readLine return null,
                // and the resulting NullPointerException, like a non-numeric line, is caught below
                // and returns -1.
                return Integer.parseInt(reader.readLine().trim());
            } finally {
                connection.disconnect();
            }
        } catch (IOException | RuntimeException e) {
            return -1;
        }
    }
}
