package com.telvavio.launcher.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import com.telvavio.launcher.R;
import com.telvavio.launcher.theme.store.ThemeInstalledView;
import com.telvavio.launcher.theme.store.util.StoreUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Downloads a remote theme's zip, keeps it beside the target folder (as that folder's name + ".zip")
 * and unpacks it into that folder; then tells the installed-themes list.
 */
public class ThemeDownloadTask extends AsyncTask<Void, Void, Boolean> {
    private final String apkUrl;
    private final String targetDirectory;
    private final Context context;

    public ThemeDownloadTask(String apkUrl, String targetDirectory, Context context) {
        this.apkUrl = apkUrl;
        this.targetDirectory = targetDirectory;
        this.context = context;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        Uri uri = Uri.parse(apkUrl);
        File zip = new File(targetDirectory + ".zip");
        File folder = new File(targetDirectory);
        InputStream in = null;
        OutputStream out = null;
        HttpURLConnection connection = null;
        try {
            folder.mkdirs();
            android.util.Pair<InputStream, HttpURLConnection> answer = StoreUtils.openConnection(context, uri);
            in = answer.first;
            connection = answer.second;
            if (in == null) {
                throw new java.io.IOException(apkUrl + ": " + connection.getResponseCode());
            }
            out = new FileOutputStream(zip);
            byte[] buffer = new byte[4096];
            for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
            out.close();
            ZipInputStream zin = new ZipInputStream(new java.io.FileInputStream(zip));
            try {
                for (ZipEntry entry = zin.getNextEntry(); entry != null; entry = zin.getNextEntry()) {
                    File file = new File(folder, entry.getName());
                    if (!file.getCanonicalPath().startsWith(folder.getCanonicalPath() + File.separator)) {
                        continue;
                    }
                    if (entry.isDirectory()) {
                        file.mkdirs();
                        continue;
                    }
                    file.getParentFile().mkdirs();
                    OutputStream fout = new FileOutputStream(file);
                    for (int n = zin.read(buffer); n > 0; n = zin.read(buffer)) {
                        fout.write(buffer, 0, n);
                    }
                    fout.close();
                }
            } finally {
                zin.close();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            FileUtil.deleteFile(folder.getPath());
            zip.delete();
            return false;
        } finally {
            IoUtils.closeQuietly(in);
            IoUtils.closeQuietly(out);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(Boolean done) {
        if (done) {
            context.sendBroadcast(new Intent(ThemeInstalledView.actionInstalled));
        } else {
            Toast.makeText(context, R.string.theme_download_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
