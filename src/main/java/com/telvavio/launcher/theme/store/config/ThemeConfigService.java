/*
 * Fetches the store's theme list JSON from the server whose base address comes from a preference,
 * with a string resource as the default. getThemeConfig runs fetch on a new thread and waits at
 * most two seconds. A fresh answer is written to a copy in the app's files folder, and any failure
 * or timeout falls back to that copy; only when there is no copy does the error reach the caller.
 * The wallpaper list calls fetch directly, without a copy.
 */
package com.telvavio.launcher.theme.store.config;

import android.content.Context;
import android.preference.PreferenceManager;

import com.telvavio.launcher.LauncherApplication;
import com.telvavio.launcher.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * The theme list (JSON) of the store's server, whose address is the setting pref_theme_content_url.
 */
public final class ThemeConfigService {
    static final String CONFIG_PATH = "/theme/theme_config.json";

    private ThemeConfigService() {
    }

    /** The server's address without a slash at the end. */
    public static String getBaseUrl(Context context) {
        // The user's setting wins; otherwise the resource's default address is used.
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString("pref_theme_content_url", context.getString(R.string.theme_content_url));
    }

    /**
     * The list, fetched on a worker thread (the caller waits up to 2 s) and kept in a file; when
     * the server can't be reached, the copy kept last time.
     */
    public static String getThemeConfig() throws Exception {
        final Context context = LauncherApplication.getAppContext();
        File copy = new File(context.getFilesDir(), "theme_config.json");
        FutureTask<String> task = new FutureTask<String>(new Callable<String>() {
            public String call() throws IOException {
                return fetch(getBaseUrl(context) + CONFIG_PATH);
            }
        });
        // A new plain thread on every call; after a timeout it keeps running, but nothing reads
        // its result.
        new Thread(task).start();
        try {
            // Throws TimeoutException after 2 s, or ExecutionException wrapping fetch's
            // IOException.
            String json = task.get(2, TimeUnit.SECONDS);
            // Only a successfully fetched answer reaches this write, so a failed fetch leaves the
            // last copy in place.
            FileOutputStream out = new FileOutputStream(copy);
            out.write(json.getBytes("UTF-8"));
            out.close();
            return json;
        } catch (Exception e) {
            if (copy.isFile()) {
                return read(new FileInputStream(copy));
            }
            // With no copy yet, for example on first use without network, the original exception
            // is rethrown.
            throw e;
        }
    }

    /** The body of an address answering 200, as UTF-8 text. */
    public static String fetch(String address) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        try {
            // Any status other than 200 becomes an IOException carrying the address and the code.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException(address + ": " + connection.getResponseCode());
            }
            return read(connection.getInputStream());
        } finally {
            // Runs on both paths; by then the body has already been read into a String.
            connection.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // read returns -1 at the end of the stream, which ends the loop. The bytes are decoded
        // only when complete, so multi-byte characters split across buffers stay intact.
        for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
