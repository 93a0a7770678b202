/*
 * Fetches text over HTTP GET and returns its body. load adds the Bundle's entries to the URL's
 * query and fetches on a new thread, passing the result to the callback on that thread, so UI work
 * must be posted back by the receiver. Failures of any kind become "" rather than an exception.
 */
package com.example.search.util;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a text with GET, the params as its query, on a thread of its own, and hands the body to
 * the callback there ("" when the download fails).
 */
public final class NetworkLoader {
    /**
     * Used both for connecting and for each read, so a stalled server gives up after 15 seconds.
     */
    private static final int TIMEOUT_MS = 15000;

    public static void load(Context context, final FileLoadCallback callback, String url, Bundle params) throws IOException {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (String key : params.keySet()) {
            builder.appendQueryParameter(key, params.getString(key));
        }
        // A malformed address throws here, before any thread starts, so the callback is never
        // called in that case.
        final URL address = new URL(builder.build().toString());
        new Thread("search-loader") {
            @Override
            public void run() {
                callback.onFileLoaded(fetch(address));
            }
        }.start();
    }

    /** The body of a GET of url, "" when it fails. */
    public static String fetch(String url) {
        try {
            return fetch(new URL(url));
        } catch (IOException e) {
            return "";
        }
    }

    static String fetch(URL address) {
        try {
            HttpURLConnection connection = (HttpURLConnection) address.openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            try {
                // Any status but 200 is treated as a failure and gives "".
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return "";
                }
                InputStream in = connection.getInputStream();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // Copies until read returns -1; the body is decoded as UTF-8 whatever charset the
                // server declares.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                in.close();
                return out.toString("UTF-8");
            } finally {
                // Runs on every path out of the inner try, including the non-200 return.
                connection.disconnect();
            }
        } catch (IOException e) {
            return "";
        }
    }
}
